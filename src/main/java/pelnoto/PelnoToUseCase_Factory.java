package pelnoto;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of PelnoToUseCase (app.obnera.PelnoToUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class PelnoToUseCase_Factory implements Factory<app.obnera.PelnoToUseCase> {
  private final Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider;

  private final Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider;

  private final Provider<lastresult.LastBarcodeResultUseCase> lastResultRepositoryProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public PelnoToUseCase_Factory(Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<lastresult.LastBarcodeResultUseCase> lastResultRepositoryProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.closeScannerUseCaseProvider = closeScannerUseCaseProvider;
    this.listBuildingUseCaseProvider = listBuildingUseCaseProvider;
    this.lastResultRepositoryProvider = lastResultRepositoryProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public app.obnera.PelnoToUseCase get() {
    return new app.obnera.PelnoToUseCase(closeScannerUseCaseProvider.get(), listBuildingUseCaseProvider.get(), lastResultRepositoryProvider.get(), cameraUseCaseProvider.get(), configUseCaseProvider.get());
  }

  public static PelnoToUseCase_Factory create(Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<lastresult.LastBarcodeResultUseCase> lastResultRepositoryProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new PelnoToUseCase_Factory(closeScannerUseCaseProvider, listBuildingUseCaseProvider, lastResultRepositoryProvider, cameraUseCaseProvider, configUseCaseProvider);
  }
}
