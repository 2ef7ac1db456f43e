package format;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ParserValueUseCase (app.barcode.format.ParserValueUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ParserValueUseCase_Factory implements Factory<app.barcode.format.ParserValueUseCase> {
  private final Provider<app.barcode.format.ParserRepository> parserRepositoryProvider;

  private final Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider;

  private final Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider;

  public ParserValueUseCase_Factory(Provider<app.barcode.format.ParserRepository> parserRepositoryProvider, Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider, Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider) {
    this.parserRepositoryProvider = parserRepositoryProvider;
    this.timeFormatterRepositoryProvider = timeFormatterRepositoryProvider;
    this.scanToFileConfigUseCaseProvider = scanToFileConfigUseCaseProvider;
  }

  @Override
  public app.barcode.format.ParserValueUseCase get() {
    return new app.barcode.format.ParserValueUseCase(parserRepositoryProvider.get(), timeFormatterRepositoryProvider.get(), scanToFileConfigUseCaseProvider.get());
  }

  public static ParserValueUseCase_Factory create(Provider<app.barcode.format.ParserRepository> parserRepositoryProvider, Provider<app.barcode.format.ScanToFileFormatter> timeFormatterRepositoryProvider, Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider) {
    return new ParserValueUseCase_Factory(parserRepositoryProvider, timeFormatterRepositoryProvider, scanToFileConfigUseCaseProvider);
  }
}
