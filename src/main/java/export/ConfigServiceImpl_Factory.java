package export;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanToFileConfigProviderImpl (app.export.ScanToFileConfigProviderImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class ConfigServiceImpl_Factory implements Factory<app.export.ScanToFileConfigProviderImpl> {
  private final Provider<config.service.ConfigService> configServiceProvider;

  public ConfigServiceImpl_Factory(Provider<config.service.ConfigService> configServiceProvider) {
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public app.export.ScanToFileConfigProviderImpl get() {
    return new app.export.ScanToFileConfigProviderImpl(configServiceProvider.get());
  }

  public static ConfigServiceImpl_Factory create(Provider<config.service.ConfigService> configServiceProvider) {
    return new ConfigServiceImpl_Factory(configServiceProvider);
  }
}
