/*
 * A single raw resource identifier, stored as a non-final static int.
 */
package app.resources2;

public final class RawRes {
    public static int raw1 = 2131820549;
}
