package selection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of GaldeTraSettingsFactory (app.cylator.barcode.GaldeTraSettingsFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeSelectionSettingsFactory_Factory implements Factory<app.cylator.barcode.GaldeTraSettingsFactory> {

  public BarcodeSelectionSettingsFactory_Factory() {

  }

  @Override
  public app.cylator.barcode.GaldeTraSettingsFactory get() {
    return new app.cylator.barcode.GaldeTraSettingsFactory();
  }

  public static BarcodeSelectionSettingsFactory_Factory create() {
    return new BarcodeSelectionSettingsFactory_Factory();
  }
}
