package count;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountProvider (app.barcodecount.data.BarcodeCountProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountSource_Factory implements Factory<app.barcodecount.data.BarcodeCountProvider> {
  public BarcodeCountSource_Factory() {
  }

  @Override
  public app.barcodecount.data.BarcodeCountProvider get() {
    return new app.barcodecount.data.BarcodeCountProvider();
  }

  public static BarcodeCountSource_Factory create() {
    return new BarcodeCountSource_Factory();
  }
}
