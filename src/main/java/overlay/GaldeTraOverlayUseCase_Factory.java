package overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of GaldeTraOverlayUseCase (app.overlay4.GaldeTraOverlayUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class GaldeTraOverlayUseCase_Factory implements Factory<app.overlay4.GaldeTraOverlayUseCase> {
  private final Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider;

  private final Provider<app.scanner.ui.GaldeTraOverlayFactory> overlayFactoryProvider;

  public GaldeTraOverlayUseCase_Factory(Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.scanner.ui.GaldeTraOverlayFactory> overlayFactoryProvider) {
    this.dataCaptureViewProviderProvider = dataCaptureViewProviderProvider;
    this.overlayFactoryProvider = overlayFactoryProvider;
  }

  @Override
  public app.overlay4.GaldeTraOverlayUseCase get() {
    return new app.overlay4.GaldeTraOverlayUseCase(dataCaptureViewProviderProvider.get(), overlayFactoryProvider.get());
  }

  public static GaldeTraOverlayUseCase_Factory create(Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.scanner.ui.GaldeTraOverlayFactory> overlayFactoryProvider) {
    return new GaldeTraOverlayUseCase_Factory(dataCaptureViewProviderProvider, overlayFactoryProvider);
  }
}
