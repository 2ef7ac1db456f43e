package tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of AlviViaControllerImpl (app.alvivia.AlviViaControllerImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeTrackingHolder_Factory implements Factory<app.alvivia.AlviViaControllerImpl> {
  private final Provider<app.alvivia.AlviViaProvider> alviViaProviderProvider;

  private final Provider<app.alvivia.AlviViaSettingsFactory> alviViaSettingsFactoryProvider;

  public BarcodeTrackingHolder_Factory(Provider<app.alvivia.AlviViaProvider> alviViaProviderProvider, Provider<app.alvivia.AlviViaSettingsFactory> alviViaSettingsFactoryProvider) {
    this.alviViaProviderProvider = alviViaProviderProvider;
    this.alviViaSettingsFactoryProvider = alviViaSettingsFactoryProvider;
  }

  @Override
  public app.alvivia.AlviViaControllerImpl get() {
    return new app.alvivia.AlviViaControllerImpl(alviViaProviderProvider.get(), alviViaSettingsFactoryProvider.get());
  }

  public static BarcodeTrackingHolder_Factory create(Provider<app.alvivia.AlviViaProvider> alviViaProviderProvider, Provider<app.alvivia.AlviViaSettingsFactory> alviViaSettingsFactoryProvider) {
    return new BarcodeTrackingHolder_Factory(alviViaProviderProvider, alviViaSettingsFactoryProvider);
  }
}
