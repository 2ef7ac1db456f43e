package app.scanmode;

import dagger.internal.Factory;

import engine.Engine;

/**
 * Factory to provide a {@link Engine} Dependency.
 */
public final class EngineProvider implements Factory<Engine> {
  private final ScanModule module;

  public EngineProvider(ScanModule module) {
    this.module = module;
  }

  public static EngineProvider create(ScanModule module) {
    return new EngineProvider(module);
  }

  /**
   * Asks the module for its legacy service on every call; nothing here keeps the result.
   */
  public static Engine provideEngine(ScanModule instance) {
    return uc.g_2.e(instance.provideLegacyService());
  }

  @Override
  public Engine get() {
    return provideEngine(module);
  }
}
