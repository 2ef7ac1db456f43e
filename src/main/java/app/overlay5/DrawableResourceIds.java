/*
 * Holds drawable resource ids as public static int fields, listed in ascending value order. The
 * fields are not final, so each access reads the current value and any code may reassign one,
 * changing what later readers load. BarcodeFrameView reads drawableRes6 as its icon image.
 */
package app.overlay5;

public final class DrawableResourceIds {

    /**
     * Field names count by position only; the ids themselves skip values, e.g. drawableRes1 to
     * drawableRes2 rises by 2, so a name never predicts its id.
     */
    public static int drawableRes1 = 2131231032;
    public static int drawableRes2 = 2131231034;
    public static int drawableRes3 = 2131231035;
    public static int drawableRes4 = 2131231037;

    public static int drawableRes5 = 2131231038;
    /**
     * Loaded by BarcodeFrameView.createIconView as the centered icon, so changing this value
     * changes that icon.
     */
    public static int drawableRes6 = 2131231040;
    public static int drawableRes7 = 2131231043;
    public static int drawableRes8 = 2131231045;
    public static int drawableRes9 = 2131231046;
    public static int drawableRes10 = 2131231047;
    public static int drawableRes11 = 2131231048;
    public static int drawableRes12 = 2131231049;
    public static int drawableRes13 = 2131231050;
    public static int drawableRes14 = 2131231055;
    public static int drawableRes15 = 2131231056;
    public static int drawableRes16 = 2131231057;
    public static int drawableRes17 = 2131231064;
    public static int drawableRes18 = 2131231065;
    public static int drawableRes19 = 2131231066;
    public static int drawableRes20 = 2131231067;
    public static int drawableRes21 = 2131231068;
    public static int drawableRes22 = 2131231072;
    public static int drawableRes23 = 2131231073;
    public static int drawableRes24 = 2131231074;
    public static int drawableRes25 = 2131231075;
    public static int drawableRes26 = 2131231076;

    public static int drawableRes27 = 2131231077;
    public static int drawableRes28 = 2131231078;

    public static int drawableRes29 = 2131231083;
    public static int drawableRes30 = 2131231084;

    /**
     * Gaps between ids grow in places, e.g. drawableRes30 to drawableRes31 rises by 6, so keep new
     * entries sorted by value, not by guessing the next number.
     */
    public static int drawableRes31 = 2131231090;
    public static int drawableRes32 = 2131231094;

    public static int drawableRes33 = 2131231095;
    public static int drawableRes34 = 2131231096;

    public static int drawableRes35 = 2131231097;
    public static int drawableRes36 = 2131231098;

    public static int drawableRes37 = 2131231099;
    public static int drawableRes38 = 2131231100;

    public static int drawableRes39 = 2131231102;
    public static int drawableRes40 = 2131231103;

    public static int drawableRes41 = 2131231104;
    public static int drawableRes42 = 2131231105;

    public static int drawableRes43 = 2131231109;
    public static int drawableRes44 = 2131231110;

    public static int drawableRes45 = 2131231111;
    public static int drawableRes46 = 2131231112;

    public static int drawableRes47 = 2131231113;
    public static int drawableRes48 = 2131231114;

    public static int drawableRes49 = 2131231115;
    public static int drawableRes50 = 2131231116;

    public static int drawableRes51 = 2131231117;
    public static int drawableRes52 = 2131231118;

    public static int drawableRes53 = 2131231119;
    public static int drawableRes54 = 2131231120;

    public static int drawableRes55 = 2131231121;
    public static int drawableRes56 = 2131231122;
    public static int drawableRes57 = 2131231123;
    public static int drawableRes58 = 2131231134;
    public static int drawableRes59 = 2131231141;
    public static int drawableRes60 = 2131231142;
    public static int drawableRes61 = 2131231143;
    public static int drawableRes62 = 2131231144;
    public static int drawableRes63 = 2131231145;
    public static int drawableRes64 = 2131231146;
    public static int drawableRes65 = 2131231147;
    public static int drawableRes66 = 2131231148;
}
