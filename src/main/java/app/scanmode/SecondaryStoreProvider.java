package app.scanmode;

import dagger.internal.Factory;

import dispatch.Dispatcher;

/**
 * Factory to provide a {@link Dispatcher} Dependency.
 */
public final class SecondaryStoreProvider implements Factory<Dispatcher> {
  private final ScanModule scanModule;

  public SecondaryStoreProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static SecondaryStoreProvider create(ScanModule scanModule) {
    return new SecondaryStoreProvider(scanModule);
  }

  /**
   * Supplies the module's default dispatcher, not the IO one that StoreProvider gives. Both have
   * type Dispatcher, so mixing them up still compiles.
   */
  public static Dispatcher provideSecondaryStore(ScanModule instance) {
    return uc.g_2.e(instance.provideDefaultDispatcher());
  }

  @Override
  public Dispatcher get() {
    return provideSecondaryStore(scanModule);
  }
}
