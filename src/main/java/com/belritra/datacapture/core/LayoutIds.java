/*
 * Public, non-final static resource identifiers whose names repeat their values in hexadecimal.
 */
package com.belritra.datacapture.core;

public final class LayoutIds {

    public static int res7f090130 = 2131296560;

    public static int res7f090226 = 2131296806;

    public static int res7f090232 = 2131296818;

    public static int res7f0902b0 = 2131296944;
}
