/*
 * Two color resource ids kept in mutable public static int fields.
 */
package app.overlay5;

public final class ColorResourceIds {
    public static int colorRes1 = 2131100459;
    public static int colorRes2 = 2131100465;
}
