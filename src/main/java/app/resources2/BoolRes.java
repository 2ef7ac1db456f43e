/*
 * Three boolean resource identifiers, held as non-final static ints in ascending order.
 */
package app.resources2;

public final class BoolRes {
    public static int bool1 = 2131361795;
    public static int bool2 = 2131361835;
    public static int bool3 = 2131361847;
}
