/*
 * Supplies DefaultFeedbackProvider objects to Dagger and builds a fresh one on every get() call,
 * while one shared factory object is handed out through getInstance().
 */
package app.feedback4;

import dagger.internal.Factory;

public final class BarcodeCountProvider implements Factory<DefaultFeedbackProvider> {
    @Override
    public DefaultFeedbackProvider get() {
        return create();
    }

    public static BarcodeCountProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static DefaultFeedbackProvider create() {
        return new DefaultFeedbackProvider();
    }

    /**
     * The JVM initializes this holder class only when getInstance() first touches it, so INSTANCE
     * is created lazily and exactly once, with no explicit locking.
     */
    private static final class InstanceHolder {
        private static final BarcodeCountProvider INSTANCE = new BarcodeCountProvider();

        static BarcodeCountProvider getInstance() {
            return INSTANCE;
        }
    }
}
