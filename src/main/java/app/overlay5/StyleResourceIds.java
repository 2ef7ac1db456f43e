/*
 * Holds 37 style resource ids as public static int fields, in ascending value order. Being
 * non-final, they are read at each access and can be reassigned at run time, which changes what
 * every later reader gets.
 */
package app.overlay5;

public final class StyleResourceIds {

    /**
     * Names count by position only; the ids skip values between groups, e.g. styleRes11 to
     * styleRes12 rises by 3, so a name never predicts its id.
     */
    public static int styleRes1 = 2131952157;
    public static int styleRes2 = 2131952158;
    public static int styleRes3 = 2131952159;
    public static int styleRes4 = 2131952160;
    public static int styleRes5 = 2131952161;
    public static int styleRes6 = 2131952162;
    public static int styleRes7 = 2131952163;
    public static int styleRes8 = 2131952164;
    public static int styleRes9 = 2131952165;
    public static int styleRes10 = 2131952166;
    public static int styleRes11 = 2131952167;

    public static int styleRes12 = 2131952170;
    public static int styleRes13 = 2131952171;
    public static int styleRes14 = 2131952172;
    public static int styleRes15 = 2131952173;
    public static int styleRes16 = 2131952174;
    public static int styleRes17 = 2131952175;
    public static int styleRes18 = 2131952176;
    public static int styleRes19 = 2131952177;
    public static int styleRes20 = 2131952178;
    public static int styleRes21 = 2131952179;
    public static int styleRes22 = 2131952180;
    public static int styleRes23 = 2131952181;
    public static int styleRes24 = 2131952182;
    public static int styleRes25 = 2131952183;
    public static int styleRes26 = 2131952184;
    public static int styleRes27 = 2131952185;
    public static int styleRes28 = 2131952186;
    public static int styleRes29 = 2131952187;
    public static int styleRes30 = 2131952189;

    /**
     * styleRes32 to styleRes33 jumps by 11, the widest gap here, so insert new ids by value rather
     * than by name.
     */
    public static int styleRes31 = 2131952190;
    public static int styleRes32 = 2131952192;
    public static int styleRes33 = 2131952203;

    public static int styleRes34 = 2131952204;
    public static int styleRes35 = 2131952205;

    public static int styleRes36 = 2131952209;
    public static int styleRes37 = 2131952211;
}
