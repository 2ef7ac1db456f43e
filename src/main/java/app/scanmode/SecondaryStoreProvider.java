/*
 * Supplies the CoroutineDispatcher that ScanModule.provideDefaultDispatcher returns. The get
 * method passes the stored module to the static provideSecondaryStore, which throws
 * NullPointerException on a null result; nothing is cached here.
 */
package app.scanmode;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory to provide a {@link Dispatcher} Dependency.
 */
public final class SecondaryStoreProvider implements Factory<CoroutineDispatcher> {
  private final ScanModule scanModule;

  public SecondaryStoreProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static SecondaryStoreProvider create(ScanModule scanModule) {
    return new SecondaryStoreProvider(scanModule);
  }

  public static CoroutineDispatcher provideSecondaryStore(ScanModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDefaultDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideSecondaryStore(scanModule);
  }
}
