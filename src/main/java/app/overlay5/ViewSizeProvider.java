/*
 * Reads two lazy values from IndicatorData: the margin as a float and the gap as an int, which
 * truncates any fraction.
 */
package app.overlay5;

public final class ViewSizeProvider {
    public ViewSizeProvider(int i) {
        this();
    }

    private ViewSizeProvider() {
    }

    public static final float getBaseDimension() {
        return ((Number)IndicatorData.getMarginLazy().getValue()).floatValue();
    }

    public static int getBaseLength() {
        return ((Number)IndicatorData.getGapLazy().getValue()).intValue();
    }
}
