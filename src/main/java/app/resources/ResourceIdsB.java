/*
 * One resource identifier held as a public, non-final static int.
 */
package app.resources;

public final class ResourceIdsB {
    public static int resIdSolo = 2131166073;
}
