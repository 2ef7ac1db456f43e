/*
 * Supplies the EventLogger from ScanModule.provideEventLogger, passed through uc.g_2.e. The get
 * method passes the stored module to the static provideReader on every call and caches nothing.
 */
package app.scanmode;

import dagger.internal.Factory;

import telemetry.EventLogger;

/**
 * Factory to provide a {@link EventLogger} Dependency.
 */
public final class ReaderProvider implements Factory<EventLogger> {
  private final ScanModule scanModule;

  public ReaderProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static ReaderProvider create(ScanModule scanModule) {
    return new ReaderProvider(scanModule);
  }

  public static EventLogger provideReader(ScanModule instance) {
    return uc.g_2.e(instance.provideEventLogger());
  }

  @Override
  public EventLogger get() {
    return provideReader(scanModule);
  }
}
