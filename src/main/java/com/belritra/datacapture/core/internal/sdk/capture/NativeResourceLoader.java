/*
 * Abstract hook whose subclasses return the bytes of a resource given its name.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeResourceLoader {
    public abstract byte[] load(String resourceName);
}
