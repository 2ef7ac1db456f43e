/*
 * Twenty-eight string resource identifiers as public static int fields, with no methods.
 */
package app.resources2;

/**
 * Non-final fields are read at run time and cannot serve as switch case labels.
 */
public final class StringRes {
    public static int string1 = 2131952113;
    public static int string2 = 2131952262;
    /**
     * string1 and string2 hold the two largest values; from string3 to string28 the values rise
     * strictly again, so field order and numeric order differ.
     */
    public static int string3 = 2131951708;
    public static int string4 = 2131951729;
    public static int string5 = 2131951730;
    public static int string6 = 2131951731;
    public static int string7 = 2131951734;
    public static int string8 = 2131951815;
    public static int string9 = 2131951821;
    public static int string10 = 2131951872;
    public static int string11 = 2131951937;
    public static int string12 = 2131952037;
    public static int string13 = 2131952046;
    public static int string14 = 2131952047;
    public static int string15 = 2131952048;
    public static int string16 = 2131952049;
    public static int string17 = 2131952050;
    public static int string18 = 2131952051;
    public static int string19 = 2131952062;
    public static int string20 = 2131952063;
    public static int string21 = 2131952068;
    public static int string22 = 2131952069;
    public static int string23 = 2131952077;
    public static int string24 = 2131952084;
    public static int string25 = 2131952085;
    public static int string26 = 2131952086;
    public static int string27 = 2131952087;
    public static int string28 = 2131952088;
}
