/*
 * Two public, non-final static resource identifiers whose values are consecutive.
 */
package com.belritra.datacapture.core;

public final class ViewIds2 {

    public static int res7f0c0097 = 2131493015;

    public static int res7f0c0098 = 2131493016;
}
