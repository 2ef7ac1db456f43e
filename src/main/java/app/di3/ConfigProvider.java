package app.di3;

import scope.AppScope;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies AppScope from the module's provideAppScope. It needs no other dependencies and calls
 * the module again on every get().
 */
public final class ConfigProvider implements Factory<AppScope> {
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
    return Preconditions.checkNotNull(component.provideAppScope());
  }
}
