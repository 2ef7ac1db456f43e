/*
 * Four drawable resource identifiers whose values are consecutive, one apart per field.
 */
package app.resources2;

public final class DrawableRes {
    public static int drawable1 = 2130837534;
    public static int drawable2 = 2130837535;
    public static int drawable3 = 2130837536;
    public static int drawable4 = 2130837537;
}
