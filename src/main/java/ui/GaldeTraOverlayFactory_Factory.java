package ui;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of GaldeTraOverlayFactory (app.scanner.ui.GaldeTraOverlayFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class GaldeTraOverlayFactory_Factory implements Factory<app.scanner.ui.GaldeTraOverlayFactory> {
  private final Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<resources.ResourceResolver> resourceResolverProvider;

  public GaldeTraOverlayFactory_Factory(Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    this.galdeTraUseCaseProvider = galdeTraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public app.scanner.ui.GaldeTraOverlayFactory get() {
    return new app.scanner.ui.GaldeTraOverlayFactory(galdeTraUseCaseProvider.get(), configUseCaseProvider.get(), resourceResolverProvider.get());
  }

  public static GaldeTraOverlayFactory_Factory create(Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    return new GaldeTraOverlayFactory_Factory(galdeTraUseCaseProvider, configUseCaseProvider, resourceResolverProvider);
  }
}
