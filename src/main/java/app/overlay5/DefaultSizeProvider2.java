/*
 * Reads the lazy value from LazyMetrics and returns it narrowed to an int.
 */
package app.overlay5;

public abstract class DefaultSizeProvider2 {
    public static int getDefaultSize() {
        return ((Number)LazyMetrics.getSizeLazy().getValue()).intValue();
    }
}
