/*
 * Holds seventy-four dimension resource identifiers as public static int fields; the class has no
 * behaviour and only supplies these values to code that reads them.
 */
package app.resources2;

/**
 * The fields are not final, so they are not compile-time constants: each read fetches the current
 * value, and none can be used as a switch case label.
 */
public final class DimenRes {
    /**
     * dimen1 to dimen26 rise strictly, with steps of one from dimen2 to dimen7 and larger jumps
     * elsewhere, such as dimen7 to dimen8.
     */
    public static int dimen1 = 2131165713;
    public static int dimen2 = 2131165726;
    public static int dimen3 = 2131165727;
    public static int dimen4 = 2131165728;
    public static int dimen5 = 2131165729;
    public static int dimen6 = 2131165730;
    public static int dimen7 = 2131165731;
    public static int dimen8 = 2131165788;
    public static int dimen9 = 2131165789;
    public static int dimen10 = 2131165790;
    public static int dimen11 = 2131165796;
    public static int dimen12 = 2131165804;
    public static int dimen13 = 2131165805;
    public static int dimen14 = 2131165806;
    public static int dimen15 = 2131165807;
    public static int dimen16 = 2131165808;
    public static int dimen17 = 2131165809;
    public static int dimen18 = 2131165810;
    public static int dimen19 = 2131165811;
    public static int dimen20 = 2131165812;
    public static int dimen21 = 2131165813;
    public static int dimen22 = 2131165817;
    public static int dimen23 = 2131165818;
    public static int dimen24 = 2131165827;
    public static int dimen25 = 2131165828;
    public static int dimen26 = 2131165830;
    /**
     * From dimen27 to dimen71, odd-numbered fields hold a lower run starting at 2131165299, and
     * even-numbered fields carry on the higher run after dimen26, so field order and numeric order
     * differ.
     */
    public static int dimen27 = 2131165299;
    public static int dimen28 = 2131165836;
    public static int dimen29 = 2131165314;
    public static int dimen30 = 2131165868;
    public static int dimen31 = 2131165318;
    public static int dimen32 = 2131165869;
    public static int dimen33 = 2131165319;
    public static int dimen34 = 2131165871;
    public static int dimen35 = 2131165324;
    public static int dimen36 = 2131165875;
    public static int dimen37 = 2131165339;
    public static int dimen38 = 2131165876;
    public static int dimen39 = 2131165340;
    public static int dimen40 = 2131165877;
    public static int dimen41 = 2131165343;
    public static int dimen42 = 2131165889;
    public static int dimen43 = 2131165345;
    public static int dimen44 = 2131165890;
    public static int dimen45 = 2131165346;
    public static int dimen46 = 2131165891;
    public static int dimen47 = 2131165402;
    public static int dimen48 = 2131165892;
    public static int dimen49 = 2131165403;
    public static int dimen50 = 2131165893;
    public static int dimen51 = 2131165406;
    public static int dimen52 = 2131165915;
    public static int dimen53 = 2131165407;
    public static int dimen54 = 2131165917;
    public static int dimen55 = 2131165408;
    public static int dimen56 = 2131165935;
    public static int dimen57 = 2131165411;
    public static int dimen58 = 2131165946;
    public static int dimen59 = 2131165415;
    public static int dimen60 = 2131165980;
    public static int dimen61 = 2131165417;
    public static int dimen62 = 2131165993;
    public static int dimen63 = 2131165432;
    public static int dimen64 = 2131166006;
    public static int dimen65 = 2131165467;
    public static int dimen66 = 2131166007;
    public static int dimen67 = 2131165469;
    public static int dimen68 = 2131166008;
    public static int dimen69 = 2131165471;
    public static int dimen70 = 2131166009;
    public static int dimen71 = 2131165472;
    /**
     * dimen72 to dimen74 extend the lower run past dimen71, and dimen74 still lies below dimen1.
     */
    public static int dimen72 = 2131165563;
    public static int dimen73 = 2131165706;
    public static int dimen74 = 2131165707;
}
