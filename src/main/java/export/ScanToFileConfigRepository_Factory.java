package export;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanToFileConfigRepository (app.export.ScanToFileConfigRepository): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanToFileConfigRepository_Factory implements Factory<app.export.ScanToFileConfigRepository> {
  private final Provider<app.export.ScanToFileConfigProvider> scanToFileConfigProviderProvider;

  public ScanToFileConfigRepository_Factory(Provider<app.export.ScanToFileConfigProvider> scanToFileConfigProviderProvider) {
    this.scanToFileConfigProviderProvider = scanToFileConfigProviderProvider;
  }

  @Override
  public app.export.ScanToFileConfigRepository get() {
    return new app.export.ScanToFileConfigRepository(scanToFileConfigProviderProvider.get());
  }

  public static ScanToFileConfigRepository_Factory create(Provider<app.export.ScanToFileConfigProvider> scanToFileConfigProviderProvider) {
    return new ScanToFileConfigRepository_Factory(scanToFileConfigProviderProvider);
  }
}
