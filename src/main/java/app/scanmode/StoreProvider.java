package app.scanmode;

import dagger.internal.Factory;

import dispatch.Dispatcher;

/**
 * Supplies the module's IO dispatcher. SecondaryStoreProvider has the same type, so the two can
 * only be told apart by the field they are assigned to.
 */
public final class StoreProvider implements Factory<Dispatcher> {
  private final ScanModule scanModule;

  public StoreProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static StoreProvider create(ScanModule scanModule) {
    return new StoreProvider(scanModule);
  }

  public static Dispatcher provideStore(ScanModule instance) {
    return uc.g_2.e(instance.provideIoDispatcher());
  }

  @Override
  public Dispatcher get() {
    return provideStore(scanModule);
  }
}
