/*
 * Shared UI values for the scanner overlay: four view ids made by View.generateViewId, values from
 * supplier singletons wrapped by LazyFactory.lazy, and two fixed colors. Getters read the wrapped
 * values through getValue, cast them to Number and narrow them to int or float. The view ids and
 * colors are fixed at class initialization, and every getter is static, so all callers share the
 * same values.
 */
package app.overlay5;

import android.graphics.Color;
import android.view.View;
import app.unsigned.LazyFactory;
import app.unsigned.LazyValue;

public abstract class ScannerThemeValues {

    /**
     * generateViewId runs once per field at class initialization, so these ids stay fixed for the
     * process, differ from one another and avoid the ids aapt assigns.
     */
    private static final int viewIdOne = View.generateViewId();
    private static final int viewIdTwo = View.generateViewId();
    private static final int viewIdThree = View.generateViewId();
    private static final int viewIdFour = View.generateViewId();

    /**
     * Each supplier singleton is wrapped here and read later through getValue; a supplier yielding
     * something other than a Number would throw ClassCastException in its getter.
     */
    private static final LazyValue cachedValue1 = LazyFactory.lazy(ShortDelayProvider.instance);
    private static final LazyValue cachedValue2 = LazyFactory.lazy(ShortDelayAction.instance);
    private static final LazyValue cachedValue3 = LazyFactory.lazy(FourHundredSizeSupplier.instance);
    private static final LazyValue cachedValue4 = LazyFactory.lazy(Dp8Provider.instance);
    private static final LazyValue cachedValue5 = LazyFactory.lazy(EightDpSupplier.instance);
    private static final LazyValue cachedValue6 = LazyFactory.lazy(Dp24Provider.instance);
    private static final LazyValue cachedValue7 = LazyFactory.lazy(SixDpProvider.INSTANCE);
    private static final LazyValue cachedValue8 = LazyFactory.lazy(ThemeValues8.instance);
    private static final LazyValue cachedValue9 = LazyFactory.lazy(ThemeValues9.instance);
    private static final LazyValue cachedValue10 = LazyFactory.lazy(Dp16Provider.instance);
    private static final LazyValue cachedValue11 = LazyFactory.lazy(TwoTwentyDpSupplier.instance);
    private static final LazyValue cachedValue12 = LazyFactory.lazy(ThemeValues12.instance);
    private static final LazyValue cachedValue13 = LazyFactory.lazy(ThemeValues13.instance);
    private static final LazyValue cachedValue14 = LazyFactory.lazy(ThemeValues14.instance);
    private static final LazyValue cachedValue15 = LazyFactory.lazy(ThemeValues15.instance);
    private static final LazyValue cachedValue16 = LazyFactory.lazy(ThemeValues16.instance);
    private static final LazyValue cachedValue17 = LazyFactory.lazy(ThemeValues17.instance);
    private static final LazyValue cachedValue18 = LazyFactory.lazy(ThemeValues18.instance);
    private static final LazyValue cachedValue19 = LazyFactory.lazy(ThemeValues19.instance);
    private static final LazyValue cachedValue20 = LazyFactory.lazy(ThemeValues20.instance);
    private static final LazyValue cachedValue21 = LazyFactory.lazy(ThemeValues21.instance);
    private static final LazyValue cachedValue22 = LazyFactory.lazy(ThemeValues22.instance);
    private static final LazyValue cachedValue23 = LazyFactory.lazy(DefaultMarginProvider.instance);
    private static final LazyValue cachedValue24 = LazyFactory.lazy(ThemeValues24.instance);
    private static final LazyValue cachedValue25 = LazyFactory.lazy(ThemeValues25.instance);
    private static final LazyValue cachedValue26 = LazyFactory.lazy(ThemeValues26.instance);
    /**
     * parseColor reads #AARRGGBB, so this is black with alpha 0x4D, which is 77 of 255, about 30%
     * opacity.
     */
    private static final int scrimColor = Color.parseColor("#4D000000");
    /**
     * Color.DKGRAY is opaque, unlike the translucent scrim above.
     */
    private static final int fallbackColor = Color.DKGRAY;

    /**
     * Float getters such as this keep any fraction with floatValue, while the int getters use
     * intValue, which truncates, e.g. 7.9 becomes 7.
     */
    public static float getThemeValues16() {
        return ((Number)cachedValue16.getValue()).floatValue();
    }

    public static float getThemeValues15() {
        return ((Number)cachedValue15.getValue()).floatValue();
    }

    public static int getScrimColor() {
        return scrimColor;
    }

    public static int getFallbackColor() {
        return fallbackColor;
    }

    public static int getViewIdFour() {
        return viewIdFour;
    }

    /**
     * Backed by cachedValue3 from FourHundredSizeSupplier; getter order here does not follow field
     * order, so match by field name when editing.
     */
    public static int getFourHundredSize() {
        return ((Number)cachedValue3.getValue()).intValue();
    }

    /**
     * Backed by cachedValue2 from ShortDelayAction, while getShortDelay below reads cachedValue1
     * from ShortDelayProvider; the two come from different suppliers.
     */
    public static int getShortDelayAction() {
        return ((Number)cachedValue2.getValue()).intValue();
    }

    public static int getShortDelay() {
        return ((Number)cachedValue1.getValue()).intValue();
    }

    public static int getViewIdTwo() {
        return viewIdTwo;
    }

    public static int getViewIdThree() {
        return viewIdThree;
    }

    /**
     * Backed by cachedValue10 from Dp16Provider and returned as a float.
     */
    public static float getDp16() {
        return ((Number)cachedValue10.getValue()).floatValue();
    }

    public static int getThemeValues20() {
        return ((Number)cachedValue20.getValue()).intValue();
    }

    public static int getThemeValues19() {
        return ((Number)cachedValue19.getValue()).intValue();
    }

    public static int getThemeValues18() {
        return ((Number)cachedValue18.getValue()).intValue();
    }

    /**
     * Backed by cachedValue6 from Dp24Provider and returned as a float.
     */
    public static float getDp24() {
        return ((Number)cachedValue6.getValue()).floatValue();
    }

    public static int getThemeValues12() {
        return ((Number)cachedValue12.getValue()).intValue();
    }

    public static int getThemeValues21() {
        return ((Number)cachedValue21.getValue()).intValue();
    }

    public static int getThemeValues14() {
        return ((Number)cachedValue14.getValue()).intValue();
    }

    public static int getThemeValues13() {
        return ((Number)cachedValue13.getValue()).intValue();
    }

    /**
     * Backed by cachedValue11 from TwoTwentyDpSupplier, truncated to int.
     */
    public static int getTwoTwentyDp() {
        return ((Number)cachedValue11.getValue()).intValue();
    }

    public static int getThemeValues26() {
        return ((Number)cachedValue26.getValue()).intValue();
    }

    public static int getThemeValues25() {
        return ((Number)cachedValue25.getValue()).intValue();
    }

    public static int getThemeValues24() {
        return ((Number)cachedValue24.getValue()).intValue();
    }

    /**
     * Backed by cachedValue5 from EightDpSupplier, while getDp8 reads cachedValue4 from
     * Dp8Provider; separate suppliers, so the two results need not match.
     */
    public static int getEightDp() {
        return ((Number)cachedValue5.getValue()).intValue();
    }

    public static float getThemeValues9() {
        return ((Number)cachedValue9.getValue()).floatValue();
    }

    public static int getDp8() {
        return ((Number)cachedValue4.getValue()).intValue();
    }

    public static int getThemeValues22() {
        return ((Number)cachedValue22.getValue()).intValue();
    }

    /**
     * Backed by cachedValue23 from DefaultMarginProvider, not a ThemeValues supplier.
     */
    public static int getDefaultMargin() {
        return ((Number)cachedValue23.getValue()).intValue();
    }

    /**
     * Returned as float, unlike getEightDp and getDp8, which truncate to int.
     */
    public static float getSixDp() {
        return ((Number)cachedValue7.getValue()).floatValue();
    }

    public static float getThemeValues8() {
        return ((Number)cachedValue8.getValue()).floatValue();
    }
}
