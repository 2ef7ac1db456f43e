/*
 * Exposes the lazy value from LazyProvider as an int through a static getter.
 */
package app.overlay5;

final class ScreenMetrics2 {
    public ScreenMetrics2(int i) {
        this();
    }

    private ScreenMetrics2() {
    }

    public static final int getMetric(ScreenMetrics2 instance) {
        return ((Number)LazyProvider.getLazy().getValue()).intValue();
    }
}
