package capturesettings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCaptureHolderImpl (app.barcode.capture.BarcodeCaptureHolderImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCaptureHolder_Factory implements Factory<app.barcode.capture.BarcodeCaptureHolderImpl> {
  private final Provider<app.barcode.capture.BarcodeCaptureProvider> barcodeCaptureProviderProvider;

  private final Provider<app.barcode.capture.BarcodeCaptureSettingsFactory> barcodeCaptureSettingsFactoryProvider;

  public BarcodeCaptureHolder_Factory(Provider<app.barcode.capture.BarcodeCaptureProvider> barcodeCaptureProviderProvider, Provider<app.barcode.capture.BarcodeCaptureSettingsFactory> barcodeCaptureSettingsFactoryProvider) {
    this.barcodeCaptureProviderProvider = barcodeCaptureProviderProvider;
    this.barcodeCaptureSettingsFactoryProvider = barcodeCaptureSettingsFactoryProvider;
  }

  @Override
  public app.barcode.capture.BarcodeCaptureHolderImpl get() {
    return new app.barcode.capture.BarcodeCaptureHolderImpl(barcodeCaptureProviderProvider.get(), barcodeCaptureSettingsFactoryProvider.get());
  }

  public static BarcodeCaptureHolder_Factory create(Provider<app.barcode.capture.BarcodeCaptureProvider> barcodeCaptureProviderProvider, Provider<app.barcode.capture.BarcodeCaptureSettingsFactory> barcodeCaptureSettingsFactoryProvider) {
    return new BarcodeCaptureHolder_Factory(barcodeCaptureProviderProvider, barcodeCaptureSettingsFactoryProvider);
  }
}
