package common;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of SymbologyResultGrouper (app.inject.SymbologyResultGrouper): builds one from its constructor's
 * dependencies on each get().
 */
public final class SymbologyResultGrouper_Factory implements Factory<app.inject.SymbologyResultGrouper> {
  private final Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProviderProvider;

  public SymbologyResultGrouper_Factory(Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProviderProvider) {
    this.symbologyNameProviderProvider = symbologyNameProviderProvider;
  }

  @Override
  public app.inject.SymbologyResultGrouper get() {
    return new app.inject.SymbologyResultGrouper(symbologyNameProviderProvider.get());
  }

  public static SymbologyResultGrouper_Factory create(Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProviderProvider) {
    return new SymbologyResultGrouper_Factory(symbologyNameProviderProvider);
  }
}
