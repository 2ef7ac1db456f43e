package format;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of CustomCsvUseCase (app.barcode.format.CustomCsvUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class CustomCsvUseCase_Factory implements Factory<app.barcode.format.CustomCsvUseCase> {
  private final Provider<app.barcode.format.ParserRepository> parserRepositoryProvider;

  private final Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider;

  private final Provider<app.barcode.format.DataToStringConverter> prettyPrinterProvider;

  private final Provider<app.capture.DataCaptureContextProviders> dataCaptureContextProviderFactoryProvider;

  private final Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider;

  private final Provider<app.barcode.format.BarcodeValueFormatter> barcodeValueUseCaseProvider;

  private final Provider<app.barcode.format.ParserValueUseCase> parserValueUseCaseProvider;

  private final Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider;

  public CustomCsvUseCase_Factory(Provider<app.barcode.format.ParserRepository> parserRepositoryProvider, Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider, Provider<app.barcode.format.DataToStringConverter> prettyPrinterProvider, Provider<app.capture.DataCaptureContextProviders> dataCaptureContextProviderFactoryProvider, Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider, Provider<app.barcode.format.BarcodeValueFormatter> barcodeValueUseCaseProvider, Provider<app.barcode.format.ParserValueUseCase> parserValueUseCaseProvider, Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider) {
    this.parserRepositoryProvider = parserRepositoryProvider;
    this.timeFormatterRepositoryProvider = timeFormatterRepositoryProvider;
    this.prettyPrinterProvider = prettyPrinterProvider;
    this.dataCaptureContextProviderFactoryProvider = dataCaptureContextProviderFactoryProvider;
    this.scanToFileConfigUseCaseProvider = scanToFileConfigUseCaseProvider;
    this.barcodeValueUseCaseProvider = barcodeValueUseCaseProvider;
    this.parserValueUseCaseProvider = parserValueUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public app.barcode.format.CustomCsvUseCase get() {
    return new app.barcode.format.CustomCsvUseCase(parserRepositoryProvider.get(), timeFormatterRepositoryProvider.get(), prettyPrinterProvider.get(), dataCaptureContextProviderFactoryProvider.get(), scanToFileConfigUseCaseProvider.get(), barcodeValueUseCaseProvider.get(), parserValueUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static CustomCsvUseCase_Factory create(Provider<app.barcode.format.ParserRepository> parserRepositoryProvider, Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider, Provider<app.barcode.format.DataToStringConverter> prettyPrinterProvider, Provider<app.capture.DataCaptureContextProviders> dataCaptureContextProviderFactoryProvider, Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider, Provider<app.barcode.format.BarcodeValueFormatter> barcodeValueUseCaseProvider, Provider<app.barcode.format.ParserValueUseCase> parserValueUseCaseProvider, Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider) {
    return new CustomCsvUseCase_Factory(parserRepositoryProvider, timeFormatterRepositoryProvider, prettyPrinterProvider, dataCaptureContextProviderFactoryProvider, scanToFileConfigUseCaseProvider, barcodeValueUseCaseProvider, parserValueUseCaseProvider, coroutineContextProvider);
  }
}
