package scanviewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of MainScanViewModel (app.scan.MainScanViewModel): builds one from its constructor's
 * dependencies on each get().
 */
public final class MainScanViewModel_Factory implements Factory<app.scan.MainScanViewModel> {
  private final Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider;

  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  private final Provider<app.obnovo.ObnoVoUseCase> obnoVoUseCaseProvider;

  private final Provider<app.camera.ScanController> scanControllerProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<shutter.ShutterUseCase> shutterUseCaseProvider;

  private final Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider;

  private final Provider<app.overlay4.DimAndBlurUseCase> dimAndBlurUseCaseProvider;

  private final Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider;

  private final Provider<app.barcode.format.ExportCsvViewModel> exportCsvViewModelProvider;

  private final Provider<app.scan.domain.ListButtonUseCase> listButtonUseCaseProvider;

  private final Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider;

  private final Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider;

  private final Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider;

  private final Provider<app.scan.domain.ScanEventBus> scanEventBusProvider;

  private final Provider<app.scan.domain.VisibilityController> visibilityControllerProvider;

  private final Provider<app.scan.domain.ScanResetUseCase> scanResetUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider;

  private final Provider<app.inject.SymbologyResultGrouper> symbologyResultGrouperProvider;

  private final Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider;

  public MainScanViewModel_Factory(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider, Provider<app.obnovo.ObnoVoUseCase> obnoVoUseCaseProvider, Provider<app.camera.ScanController> scanControllerProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<shutter.ShutterUseCase> shutterUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<app.overlay4.DimAndBlurUseCase> dimAndBlurUseCaseProvider, Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.barcode.format.ExportCsvViewModel> exportCsvViewModelProvider, Provider<app.scan.domain.ListButtonUseCase> listButtonUseCaseProvider, Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider, Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider, Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider, Provider<app.scan.domain.ScanEventBus> scanEventBusProvider, Provider<app.scan.domain.VisibilityController> visibilityControllerProvider, Provider<app.scan.domain.ScanResetUseCase> scanResetUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider, Provider<app.inject.SymbologyResultGrouper> symbologyResultGrouperProvider, Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider) {
    this.mainScanUseCaseProvider = mainScanUseCaseProvider;
    this.mainScanModeProvider = mainScanModeProvider;
    this.obnoVoUseCaseProvider = obnoVoUseCaseProvider;
    this.scanControllerProvider = scanControllerProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.shutterUseCaseProvider = shutterUseCaseProvider;
    this.listBuildingUseCaseProvider = listBuildingUseCaseProvider;
    this.dimAndBlurUseCaseProvider = dimAndBlurUseCaseProvider;
    this.dataCaptureViewProviderProvider = dataCaptureViewProviderProvider;
    this.exportCsvViewModelProvider = exportCsvViewModelProvider;
    this.listButtonUseCaseProvider = listButtonUseCaseProvider;
    this.completeJourneyUseCaseProvider = completeJourneyUseCaseProvider;
    this.pelnoToUseCaseProvider = pelnoToUseCaseProvider;
    this.bluetoothModeUseCaseProvider = bluetoothModeUseCaseProvider;
    this.scanEventBusProvider = scanEventBusProvider;
    this.visibilityControllerProvider = visibilityControllerProvider;
    this.scanResetUseCaseProvider = scanResetUseCaseProvider;
    this.mainScannerConfigUseCaseProvider = mainScannerConfigUseCaseProvider;
    this.symbologyResultGrouperProvider = symbologyResultGrouperProvider;
    this.listPersistenceUseCaseProvider = listPersistenceUseCaseProvider;
  }

  @Override
  public app.scan.MainScanViewModel get() {
    return new app.scan.MainScanViewModel(mainScanUseCaseProvider.get(), mainScanModeProvider.get(), obnoVoUseCaseProvider.get(), scanControllerProvider.get(), cameraUseCaseProvider.get(), shutterUseCaseProvider.get(), listBuildingUseCaseProvider.get(), dimAndBlurUseCaseProvider.get(), dataCaptureViewProviderProvider.get(), exportCsvViewModelProvider.get(), listButtonUseCaseProvider.get(), completeJourneyUseCaseProvider.get(), pelnoToUseCaseProvider.get(), bluetoothModeUseCaseProvider.get(), scanEventBusProvider.get(), visibilityControllerProvider.get(), scanResetUseCaseProvider.get(), mainScannerConfigUseCaseProvider.get(), symbologyResultGrouperProvider.get(), listPersistenceUseCaseProvider.get());
  }

  public static MainScanViewModel_Factory create(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider, Provider<app.obnovo.ObnoVoUseCase> obnoVoUseCaseProvider, Provider<app.camera.ScanController> scanControllerProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<shutter.ShutterUseCase> shutterUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<app.overlay4.DimAndBlurUseCase> dimAndBlurUseCaseProvider, Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.barcode.format.ExportCsvViewModel> exportCsvViewModelProvider, Provider<app.scan.domain.ListButtonUseCase> listButtonUseCaseProvider, Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider, Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider, Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider, Provider<app.scan.domain.ScanEventBus> scanEventBusProvider, Provider<app.scan.domain.VisibilityController> visibilityControllerProvider, Provider<app.scan.domain.ScanResetUseCase> scanResetUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider, Provider<app.inject.SymbologyResultGrouper> symbologyResultGrouperProvider, Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider) {
    return new MainScanViewModel_Factory(mainScanUseCaseProvider, mainScanModeProvider, obnoVoUseCaseProvider, scanControllerProvider, cameraUseCaseProvider, shutterUseCaseProvider, listBuildingUseCaseProvider, dimAndBlurUseCaseProvider, dataCaptureViewProviderProvider, exportCsvViewModelProvider, listButtonUseCaseProvider, completeJourneyUseCaseProvider, pelnoToUseCaseProvider, bluetoothModeUseCaseProvider, scanEventBusProvider, visibilityControllerProvider, scanResetUseCaseProvider, mainScannerConfigUseCaseProvider, symbologyResultGrouperProvider, listPersistenceUseCaseProvider);
  }
}
