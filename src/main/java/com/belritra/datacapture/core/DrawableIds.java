/*
 * Public, non-final static resource identifiers, so any code may reassign them. Each field name
 * repeats its value in hexadecimal after the res prefix.
 */
package com.belritra.datacapture.core;

public final class DrawableIds {

    public static int res7f080155 = 2131231061;

    public static int res7f080173 = 2131231091;

    public static int res7f080174 = 2131231092;

    public static int res7f080196 = 2131231126;

    public static int res7f080197 = 2131231127;

    public static int res7f080198 = 2131231128;

    public static int res7f080199 = 2131231129;

    public static int res7f08019a = 2131231130;

    public static int res7f08019b = 2131231131;

    public static int res7f08019c = 2131231132;

    public static int res7f08019d = 2131231133;
}
