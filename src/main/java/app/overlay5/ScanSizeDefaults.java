/*
 * Exposes four int sizes. Each is read through getValue() on a lazy holder from ScanSizeValues and
 * then unboxed through Number.
 */
package app.overlay5;

public final class ScanSizeDefaults {
    /**
     * The int argument is unused; this only delegates to the private constructor.
     */
    public ScanSizeDefaults(int marker) {
        this();
    }

    private ScanSizeDefaults() {
    }

    public static final int getPrimarySize() {
        // A value that is not a Number throws ClassCastException, and intValue() narrows a wider
        // or fractional value.
        return ((Number) ScanSizeValues.getPrimarySizeLazy().getValue()).intValue();
    }

    public static final int getSecondarySize() {
        return ((Number) ScanSizeValues.getSecondarySizeLazy().getValue()).intValue();
    }

    public static final int getTertiarySize() {
        return ((Number) ScanSizeValues.getTertiarySizeLazy().getValue()).intValue();
    }

    public static final int getQuaternarySize() {
        return ((Number) ScanSizeValues.getQuaternarySizeLazy().getValue()).intValue();
    }
}
