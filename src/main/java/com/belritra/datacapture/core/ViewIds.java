/*
 * Holds one public, non-final static resource identifier.
 */
package com.belritra.datacapture.core;

public final class ViewIds {

    public static int res7f0a0047 = 2131361863;
}
