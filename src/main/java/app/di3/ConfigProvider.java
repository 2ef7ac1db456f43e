package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the coroutine dispatcher from the module's provideAppScope. It needs no other dependencies and calls
 * the module again on every get().
 */
public final class ConfigProvider implements Factory<CoroutineDispatcher> {
  private final ScanServiceModule component;

  public ConfigProvider(ScanServiceModule component) {
    this.component = component;
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(component);
  }

  public static ConfigProvider create(ScanServiceModule component) {
    return new ConfigProvider(component);
  }

  public static CoroutineDispatcher provide(ScanServiceModule component) {
    return Preconditions.checkNotNull(component.provideAppScope());
  }
}
