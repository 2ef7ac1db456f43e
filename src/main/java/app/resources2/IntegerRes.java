/*
 * Twelve integer resource identifiers as non-final public static ints, strictly ascending from
 * integer1 to integer12 and read at run time.
 */
package app.resources2;

public final class IntegerRes {
    public static int integer1 = 2131230894;
    public static int integer2 = 2131230906;
    public static int integer3 = 2131230937;
    public static int integer4 = 2131230964;
    public static int integer5 = 2131230966;
    public static int integer6 = 2131230974;
    public static int integer7 = 2131230975;
    public static int integer8 = 2131230976;
    public static int integer9 = 2131230985;
    public static int integer10 = 2131230986;
    public static int integer11 = 2131230988;
    public static int integer12 = 2131231010;
}
