/*
 * Reads the lazy value from LazyDimensions and returns it narrowed to an int.
 */
package app.overlay5;

abstract class DefaultDimensionProvider {
    public static int getDefaultDimension() {
        return ((Number)LazyDimensions.getDimensionLazy().getValue()).intValue();
    }
}
