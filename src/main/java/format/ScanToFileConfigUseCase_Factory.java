package format;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanToFileConfigUseCase (app.barcode.format.ScanToFileConfigUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanToFileConfigUseCase_Factory implements Factory<app.barcode.format.ScanToFileConfigUseCase> {
  private final Provider<app.barcode.format.ScannerConfigProvider> scanToFileConfigRepositoryProvider;

  private final Provider<resources.ResourceResolver> resourceResolverProvider;

  public ScanToFileConfigUseCase_Factory(Provider<app.barcode.format.ScannerConfigProvider> scanToFileConfigRepositoryProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    this.scanToFileConfigRepositoryProvider = scanToFileConfigRepositoryProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public app.barcode.format.ScanToFileConfigUseCase get() {
    return new app.barcode.format.ScanToFileConfigUseCase(scanToFileConfigRepositoryProvider.get(), resourceResolverProvider.get());
  }

  public static ScanToFileConfigUseCase_Factory create(Provider<app.barcode.format.ScannerConfigProvider> scanToFileConfigRepositoryProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    return new ScanToFileConfigUseCase_Factory(scanToFileConfigRepositoryProvider, resourceResolverProvider);
  }
}
