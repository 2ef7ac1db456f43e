/*
 * Gives LEFT, RIGHT, UP and DOWN of CoreTestFramework.Direction the case numbers 1 to 4 at their
 * ordinal slots, built once at class load.
 */
package co.quavinia.syremex.core.testframework;

/* Ordinal lookup table used by switch statements over CoreTestFramework.Direction. */
public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$co$quavinia$syremex$core$testframework$CoreTestFramework$Direction;

    static {
        // A NoSuchFieldError for any one constant is caught and leaves only that slot at 0, a
        // value no case matches.
        int[] directionMap = new int[CoreTestFramework.Direction.values().length];
        try {
            directionMap[CoreTestFramework.Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CoreTestFramework.Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CoreTestFramework.Direction.UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CoreTestFramework.Direction.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$quavinia$syremex$core$testframework$CoreTestFramework$Direction = directionMap;
    }
}
