/*
 * Supplies the CoroutineDispatcher from ScanModule.provideIoDispatcher. The get method passes the
 * stored module to the static provideStore, which throws NullPointerException on a null result and
 * keeps no value.
 */
package app.scanmode;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StoreProvider implements Factory<CoroutineDispatcher> {
  private final ScanModule scanModule;

  public StoreProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static StoreProvider create(ScanModule scanModule) {
    return new StoreProvider(scanModule);
  }

  public static CoroutineDispatcher provideStore(ScanModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideStore(scanModule);
  }
}
