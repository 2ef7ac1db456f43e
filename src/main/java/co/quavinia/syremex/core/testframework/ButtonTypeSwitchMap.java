/*
 * Numbers the six listed CoreTestFramework.ButtonType constants 1 to 6 at their ordinal slots,
 * once at class load, so a switch can branch on table[type.ordinal()].
 */
package co.quavinia.syremex.core.testframework;

/* Ordinal lookup table used by switch statements over CoreTestFramework.ButtonType. */
public abstract class ButtonTypeSwitchMap {
    public static final int[] $SwitchMap$co$quavinia$syremex$core$testframework$CoreTestFramework$ButtonType;

    static {
        // The table is sized to the enum's constant count at runtime, and any unlisted constant
        // keeps 0. Each store is guarded, so a constant absent at runtime leaves only its own slot
        // at 0.
        int[] buttonTypeMap = new int[CoreTestFramework.ButtonType.values().length];
        try {
            buttonTypeMap[CoreTestFramework.ButtonType.LETTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypeMap[CoreTestFramework.ButtonType.SPACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypeMap[CoreTestFramework.ButtonType.ENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypeMap[CoreTestFramework.ButtonType.SHIFT_ON.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypeMap[CoreTestFramework.ButtonType.SHIFT_OFF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypeMap[CoreTestFramework.ButtonType.BACKSPACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$quavinia$syremex$core$testframework$CoreTestFramework$ButtonType = buttonTypeMap;
    }
}
