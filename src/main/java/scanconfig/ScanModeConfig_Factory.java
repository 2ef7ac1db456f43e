package scanconfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultConfigRepository (app.configdata.DefaultConfigRepository): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanModeConfig_Factory implements Factory<app.configdata.DefaultConfigRepository> {
  private final Provider<config.service.ConfigService> configServiceProvider;

  public ScanModeConfig_Factory(Provider<config.service.ConfigService> configServiceProvider) {
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public app.configdata.DefaultConfigRepository get() {
    return new app.configdata.DefaultConfigRepository(configServiceProvider.get());
  }

  public static ScanModeConfig_Factory create(Provider<config.service.ConfigService> configServiceProvider) {
    return new ScanModeConfig_Factory(configServiceProvider);
  }
}
