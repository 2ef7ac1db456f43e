/*
 * Four resource identifiers held as public, non-final static ints, so any code may reassign them.
 */
package app.resources;

public final class ResourceIdsA {
    public static int resIdOne = 2130969541;
    public static int resIdTwo = 2130969660;
    public static int resIdThree = 2130969931;
    public static int resIdFour = 2130969933;
}
