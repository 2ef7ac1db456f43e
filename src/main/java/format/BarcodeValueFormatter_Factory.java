package format;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeValueFormatter (app.barcode.format.BarcodeValueFormatter): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeValueFormatter_Factory implements Factory<app.barcode.format.BarcodeValueFormatter> {
  private final Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProviderProvider;

  private final Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider;

  public BarcodeValueFormatter_Factory(Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProviderProvider, Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider) {
    this.symbologyNameProviderProvider = symbologyNameProviderProvider;
    this.timeFormatterRepositoryProvider = timeFormatterRepositoryProvider;
  }

  @Override
  public app.barcode.format.BarcodeValueFormatter get() {
    return new app.barcode.format.BarcodeValueFormatter(symbologyNameProviderProvider.get(), timeFormatterRepositoryProvider.get());
  }

  public static BarcodeValueFormatter_Factory create(Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProviderProvider, Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider) {
    return new BarcodeValueFormatter_Factory(symbologyNameProviderProvider, timeFormatterRepositoryProvider);
  }
}
