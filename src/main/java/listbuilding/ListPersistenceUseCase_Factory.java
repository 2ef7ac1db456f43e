package listbuilding;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ListPersistenceUseCase (listbuilding.ListPersistenceUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ListPersistenceUseCase_Factory implements Factory<listbuilding.ListPersistenceUseCase> {
  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<listbuilding.BarcodeResultRepository> barcodeResultRepositoryProvider;

  public ListPersistenceUseCase_Factory(Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<listbuilding.BarcodeResultRepository> barcodeResultRepositoryProvider) {
    this.mainScanModeProvider = mainScanModeProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.barcodeResultRepositoryProvider = barcodeResultRepositoryProvider;
  }

  @Override
  public listbuilding.ListPersistenceUseCase get() {
    return new listbuilding.ListPersistenceUseCase(mainScanModeProvider.get(), configUseCaseProvider.get(), barcodeResultRepositoryProvider.get());
  }

  public static ListPersistenceUseCase_Factory create(Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<listbuilding.BarcodeResultRepository> barcodeResultRepositoryProvider) {
    return new ListPersistenceUseCase_Factory(mainScanModeProvider, configUseCaseProvider, barcodeResultRepositoryProvider);
  }
}
