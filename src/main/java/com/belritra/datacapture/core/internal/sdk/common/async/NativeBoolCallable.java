/*
 * Abstract callback taking one boolean; each subclass defines what run does with it.
 */
package com.belritra.datacapture.core.internal.sdk.common.async;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeBoolCallable {
    public abstract void run(boolean value);
}
