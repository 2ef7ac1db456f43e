package domain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of CompleteJourneyUseCase (app.scan.domain.CompleteJourneyUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class CompleteJourneyUseCase_Factory implements Factory<app.scan.domain.CompleteJourneyUseCase> {
  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  private final Provider<app.barcode.format.ExportCsvViewModel> exportCSVUseCaseProvider;

  private final Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider;

  private final Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider;

  private final Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider;

  private final Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider;

  public CompleteJourneyUseCase_Factory(Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider, Provider<app.barcode.format.ExportCsvViewModel> exportCSVUseCaseProvider, Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider, Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider, Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider, Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider) {
    this.mainScanModeProvider = mainScanModeProvider;
    this.exportCSVUseCaseProvider = exportCSVUseCaseProvider;
    this.pelnoToUseCaseProvider = pelnoToUseCaseProvider;
    this.bluetoothModeUseCaseProvider = bluetoothModeUseCaseProvider;
    this.closeScannerUseCaseProvider = closeScannerUseCaseProvider;
    this.listPersistenceUseCaseProvider = listPersistenceUseCaseProvider;
  }

  @Override
  public app.scan.domain.CompleteJourneyUseCase get() {
    return new app.scan.domain.CompleteJourneyUseCase(mainScanModeProvider.get(), exportCSVUseCaseProvider.get(), pelnoToUseCaseProvider.get(), bluetoothModeUseCaseProvider.get(), closeScannerUseCaseProvider.get(), listPersistenceUseCaseProvider.get());
  }

  public static CompleteJourneyUseCase_Factory create(Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider, Provider<app.barcode.format.ExportCsvViewModel> exportCSVUseCaseProvider, Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider, Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider, Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider, Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider) {
    return new CompleteJourneyUseCase_Factory(mainScanModeProvider, exportCSVUseCaseProvider, pelnoToUseCaseProvider, bluetoothModeUseCaseProvider, closeScannerUseCaseProvider, listPersistenceUseCaseProvider);
  }
}
