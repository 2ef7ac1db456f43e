/*
 * Twenty-four layout resource identifiers held as public static int fields with no behaviour.
 */
package app.resources2;

/**
 * Because the fields are not final, each read fetches the current value, and none can be a switch
 * case label.
 */
public final class LayoutRes {
    /**
     * Values rise strictly with the field number; layout1 to layout4 are consecutive, then gaps
     * appear, for example seven from layout4 to layout5.
     */
    public static int layout1 = 2131492899;
    public static int layout2 = 2131492900;
    public static int layout3 = 2131492901;
    public static int layout4 = 2131492902;
    public static int layout5 = 2131492909;
    public static int layout6 = 2131492910;
    public static int layout7 = 2131492911;
    public static int layout8 = 2131492961;
    public static int layout9 = 2131492962;
    public static int layout10 = 2131492963;
    public static int layout11 = 2131492965;
    public static int layout12 = 2131492966;
    public static int layout13 = 2131492967;
    public static int layout14 = 2131492976;
    public static int layout15 = 2131492977;
    public static int layout16 = 2131492978;
    public static int layout17 = 2131492980;
    public static int layout18 = 2131492982;
    public static int layout19 = 2131492985;
    public static int layout20 = 2131492986;
    public static int layout21 = 2131492987;
    public static int layout22 = 2131492988;
    public static int layout23 = 2131492991;
    public static int layout24 = 2131492992;
}
