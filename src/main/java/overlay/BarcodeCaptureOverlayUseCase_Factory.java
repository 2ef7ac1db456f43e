package overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCaptureOverlayUseCase (app.overlay4.BarcodeCaptureOverlayUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCaptureOverlayUseCase_Factory implements Factory<app.overlay4.BarcodeCaptureOverlayUseCase> {
  private final Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider;

  private final Provider<app.scanner.ui.BarcodeCaptureOverlayFactory> overlayFactoryProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public BarcodeCaptureOverlayUseCase_Factory(Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.scanner.ui.BarcodeCaptureOverlayFactory> overlayFactoryProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.dataCaptureViewProviderProvider = dataCaptureViewProviderProvider;
    this.overlayFactoryProvider = overlayFactoryProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public app.overlay4.BarcodeCaptureOverlayUseCase get() {
    return new app.overlay4.BarcodeCaptureOverlayUseCase(dataCaptureViewProviderProvider.get(), overlayFactoryProvider.get(), configUseCaseProvider.get());
  }

  public static BarcodeCaptureOverlayUseCase_Factory create(Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.scanner.ui.BarcodeCaptureOverlayFactory> overlayFactoryProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new BarcodeCaptureOverlayUseCase_Factory(dataCaptureViewProviderProvider, overlayFactoryProvider, configUseCaseProvider);
  }
}
