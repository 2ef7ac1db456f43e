/*
 * Holds one public, non-final static resource identifier.
 */
package com.belritra.datacapture.core;

public final class ResourceIds {

    public static int res7f12000d = 2131886093;
}
