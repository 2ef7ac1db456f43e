package ui;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCaptureOverlayFactory (app.scanner.ui.BarcodeCaptureOverlayFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCaptureOverlayFactory_Factory implements Factory<app.scanner.ui.BarcodeCaptureOverlayFactory> {
  private final Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider;

  private final Provider<resources.ResourceResolver> resourceResolverProvider;

  public BarcodeCaptureOverlayFactory_Factory(Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    this.barcodeCaptureUseCaseProvider = barcodeCaptureUseCaseProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public app.scanner.ui.BarcodeCaptureOverlayFactory get() {
    return new app.scanner.ui.BarcodeCaptureOverlayFactory(barcodeCaptureUseCaseProvider.get(), resourceResolverProvider.get());
  }

  public static BarcodeCaptureOverlayFactory_Factory create(Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    return new BarcodeCaptureOverlayFactory_Factory(barcodeCaptureUseCaseProvider, resourceResolverProvider);
  }
}
