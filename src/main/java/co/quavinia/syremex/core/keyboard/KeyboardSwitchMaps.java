/*
 * Builds three ordinal-to-case tables, for BorderPosition, LanguageOrderMode and Button.ScaleMode,
 * filled once in the static initializer. A switch reads table[constant.ordinal()] to pick its
 * case, so case numbers stay fixed even if an enum's constants are reordered. Each table is sized
 * to its enum's constant count at runtime.
 */
package co.quavinia.syremex.core.keyboard;

import co.quavinia.syremex.core.personalisation.Button;

import com.syremex.keyboard.sdk.layout.BorderPosition;

/* Ordinal lookup tables used by switch statements over these enums. */
public abstract class KeyboardSwitchMaps {
    public static final int[] $SwitchMap$com$syremex$keyboard$sdk$layout$BorderPosition;
    public static final int[] $SwitchMap$co$quavinia$syremex$core$keyboard$KeyboardConfiguration$LanguageOrderMode;
    public static final int[] $SwitchMap$co$quavinia$syremex$core$personalisation$Button$ScaleMode;

    static {
        // Each store sits in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError for that slot alone. That slot stays 0 and matches no case, while the
        // other constants still map.
        int[] borderPositionMap = new int[BorderPosition.values().length];
        try {
            borderPositionMap[BorderPosition.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            borderPositionMap[BorderPosition.SOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            borderPositionMap[BorderPosition.NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            borderPositionMap[BorderPosition.WEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            borderPositionMap[BorderPosition.EAST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$syremex$keyboard$sdk$layout$BorderPosition = borderPositionMap;
        int[] languageOrderModeMap = new int[KeyboardConfiguration.LanguageOrderMode.values().length];
        try {
            languageOrderModeMap[KeyboardConfiguration.LanguageOrderMode.DYNAMIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrderModeMap[KeyboardConfiguration.LanguageOrderMode.STATIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$quavinia$syremex$core$keyboard$KeyboardConfiguration$LanguageOrderMode = languageOrderModeMap;
        // Only CENTER_CROP is numbered; every other ScaleMode constant keeps 0 and falls to the
        // switch's default path.
        int[] scaleModeMap = new int[Button.ScaleMode.values().length];
        try {
            scaleModeMap[Button.ScaleMode.CENTER_CROP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$quavinia$syremex$core$personalisation$Button$ScaleMode = scaleModeMap;
    }
}
