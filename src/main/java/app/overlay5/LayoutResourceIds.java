/*
 * Five layout resource ids kept as mutable static ints, in ascending order.
 */
package app.overlay5;

public final class LayoutResourceIds {

    public static int layoutRes1 = 2131493012;
    public static int layoutRes2 = 2131493013;
    public static int layoutRes3 = 2131493014;

    public static int layoutRes4 = 2131493018;
    public static int layoutRes5 = 2131493019;
}
