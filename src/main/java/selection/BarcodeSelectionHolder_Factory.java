package selection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of GaldeTraHolder (app.cylator.barcode.GaldeTraHolder): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeSelectionHolder_Factory implements Factory<app.cylator.barcode.GaldeTraHolder> {
  private final Provider<app.cylator.barcode.DataCaptureContextCreator> galdeTraProviderProvider;

  private final Provider<app.cylator.barcode.GaldeTraSettingsFactory> galdeTraSettingsFactoryProvider;

  public BarcodeSelectionHolder_Factory(Provider<app.cylator.barcode.DataCaptureContextCreator> galdeTraProviderProvider, Provider<app.cylator.barcode.GaldeTraSettingsFactory> galdeTraSettingsFactoryProvider) {
    this.galdeTraProviderProvider = galdeTraProviderProvider;
    this.galdeTraSettingsFactoryProvider = galdeTraSettingsFactoryProvider;
  }

  @Override
  public app.cylator.barcode.GaldeTraHolder get() {
    return new app.cylator.barcode.GaldeTraHolder(galdeTraProviderProvider.get(), galdeTraSettingsFactoryProvider.get());
  }

  public static BarcodeSelectionHolder_Factory create(Provider<app.cylator.barcode.DataCaptureContextCreator> galdeTraProviderProvider, Provider<app.cylator.barcode.GaldeTraSettingsFactory> galdeTraSettingsFactoryProvider) {
    return new BarcodeSelectionHolder_Factory(galdeTraProviderProvider, galdeTraSettingsFactoryProvider);
  }
}
