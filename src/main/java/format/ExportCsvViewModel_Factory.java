package format;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ExportCsvViewModel (app.barcode.format.ExportCsvViewModel): builds one from its constructor's
 * dependencies on each get().
 */
public final class ExportCsvViewModel_Factory implements Factory<app.barcode.format.ExportCsvViewModel> {
  private final Provider<app.barcode.format.CustomCsvUseCase> customCsvUseCaseProvider;

  private final Provider<app.barcode.format.FileShareRepository> fileShareRepositoryProvider;

  private final Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider;

  public ExportCsvViewModel_Factory(Provider<app.barcode.format.CustomCsvUseCase> customCsvUseCaseProvider, Provider<app.barcode.format.FileShareRepository> fileShareRepositoryProvider, Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider) {
    this.customCsvUseCaseProvider = customCsvUseCaseProvider;
    this.fileShareRepositoryProvider = fileShareRepositoryProvider;
    this.closeScannerUseCaseProvider = closeScannerUseCaseProvider;
  }

  @Override
  public app.barcode.format.ExportCsvViewModel get() {
    return new app.barcode.format.ExportCsvViewModel(customCsvUseCaseProvider.get(), fileShareRepositoryProvider.get(), closeScannerUseCaseProvider.get());
  }

  public static ExportCsvViewModel_Factory create(Provider<app.barcode.format.CustomCsvUseCase> customCsvUseCaseProvider, Provider<app.barcode.format.FileShareRepository> fileShareRepositoryProvider, Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider) {
    return new ExportCsvViewModel_Factory(customCsvUseCaseProvider, fileShareRepositoryProvider, closeScannerUseCaseProvider);
  }
}
