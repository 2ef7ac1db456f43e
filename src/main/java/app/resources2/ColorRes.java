/*
 * Ten color resource identifiers as public static ints; the values rise with the field number, so
 * color1 is the smallest and color10 the largest.
 */
package app.resources2;

public final class ColorRes {
    public static int color1 = 2131099749;
    public static int color2 = 2131099753;
    public static int color3 = 2131099754;
    public static int color4 = 2131099755;
    public static int color5 = 2131099756;
    public static int color6 = 2131100375;
    public static int color7 = 2131100407;
    public static int color8 = 2131100434;
    public static int color9 = 2131100435;
    public static int color10 = 2131100438;
}
