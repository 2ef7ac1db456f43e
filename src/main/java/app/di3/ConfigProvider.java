package app.di3;

import scope.AppScope;

import injection.Checks;
import injection.InstanceFactory;

/**
 * Supplies AppScope from the module's provideAppScope. It needs no other dependencies and calls
 * the module again on every get().
 */
public final class ConfigProvider implements InstanceFactory<AppScope> {
  private final ScanServiceModule component;

  public ConfigProvider(ScanServiceModule component) {
    this.component = component;
  }

  @Override
  public AppScope get() {
    return provide(component);
  }

  public static ConfigProvider create(ScanServiceModule component) {
    return new ConfigProvider(component);
  }

  public static AppScope provide(ScanServiceModule component) {
    return Checks.checkNotNull(component.provideAppScope());
  }
}
