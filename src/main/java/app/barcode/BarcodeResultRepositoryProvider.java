/*
 * Dagger factory for BarcodeResultRepositoryImpl. getInstance returns one shared factory, which
 * the holder class creates lazily. get and createInstance build a new repository on every call, so
 * no repository is cached.
 */
package app.barcode;

import dagger.internal.Factory;

public final class BarcodeResultRepositoryProvider implements Factory<BarcodeResultRepositoryImpl> {

    public static BarcodeResultRepositoryProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static BarcodeResultRepositoryImpl createInstance() {
        return new BarcodeResultRepositoryImpl();
    }

    @Override
    public BarcodeResultRepositoryImpl get() {
        return createInstance();
    }

    private static final class InstanceHolder {

        private static final BarcodeResultRepositoryProvider instance = new BarcodeResultRepositoryProvider();

        static BarcodeResultRepositoryProvider getInstance() {
            return instance;
        }
    }
}
