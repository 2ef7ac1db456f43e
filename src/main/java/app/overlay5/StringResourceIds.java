/*
 * Six string resource ids in public static int fields, listed in ascending value order; being
 * non-final, each read fetches the current value.
 */
package app.overlay5;

public final class StringResourceIds {

    public static int stringRes1 = 2131886089;
    public static int stringRes2 = 2131886090;
    public static int stringRes3 = 2131886091;
    public static int stringRes4 = 2131886092;

    public static int stringRes5 = 2131886094;
    public static int stringRes6 = 2131886095;
}
