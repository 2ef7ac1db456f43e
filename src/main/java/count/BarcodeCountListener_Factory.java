package count;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountRepository (app.barcodecount.data.BarcodeCountRepository): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountListener_Factory implements Factory<app.barcodecount.data.BarcodeCountRepository> {
  private final Provider<app.barcodecount.data.BarcodeCountProvider> barcodeCountProviderProvider;

  private final Provider<app.inject.SymbologiesSettingsProvider> symbologiesSettingsProviderProvider;

  public BarcodeCountListener_Factory(Provider<app.barcodecount.data.BarcodeCountProvider> barcodeCountProviderProvider, Provider<app.inject.SymbologiesSettingsProvider> symbologiesSettingsProviderProvider) {
    this.barcodeCountProviderProvider = barcodeCountProviderProvider;
    this.symbologiesSettingsProviderProvider = symbologiesSettingsProviderProvider;
  }

  @Override
  public app.barcodecount.data.BarcodeCountRepository get() {
    return new app.barcodecount.data.BarcodeCountRepository(barcodeCountProviderProvider.get(), symbologiesSettingsProviderProvider.get());
  }

  public static BarcodeCountListener_Factory create(Provider<app.barcodecount.data.BarcodeCountProvider> barcodeCountProviderProvider, Provider<app.inject.SymbologiesSettingsProvider> symbologiesSettingsProviderProvider) {
    return new BarcodeCountListener_Factory(barcodeCountProviderProvider, symbologiesSettingsProviderProvider);
  }
}
