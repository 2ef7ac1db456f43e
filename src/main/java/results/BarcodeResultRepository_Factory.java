package results;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeResultRepositoryImpl (app.barcode.BarcodeResultRepositoryImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeResultRepository_Factory implements Factory<app.barcode.BarcodeResultRepositoryImpl> {
  public BarcodeResultRepository_Factory() {
  }

  @Override
  public app.barcode.BarcodeResultRepositoryImpl get() {
    return new app.barcode.BarcodeResultRepositoryImpl();
  }

  public static BarcodeResultRepository_Factory create() {
    return new BarcodeResultRepository_Factory();
  }
}
