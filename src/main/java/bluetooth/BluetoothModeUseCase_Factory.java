package bluetooth;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BluetoothModeUseCase (bluetooth2.BluetoothModeUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BluetoothModeUseCase_Factory implements Factory<bluetooth2.BluetoothModeUseCase> {
  private final Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider;

  private final Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider;

  private final Provider<app.scanresults.ScanResultsStore> lastResultRepositoryProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public BluetoothModeUseCase_Factory(Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<app.scanresults.ScanResultsStore> lastResultRepositoryProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.closeScannerUseCaseProvider = closeScannerUseCaseProvider;
    this.listBuildingUseCaseProvider = listBuildingUseCaseProvider;
    this.lastResultRepositoryProvider = lastResultRepositoryProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public bluetooth2.BluetoothModeUseCase get() {
    return new bluetooth2.BluetoothModeUseCase(closeScannerUseCaseProvider.get(), listBuildingUseCaseProvider.get(), lastResultRepositoryProvider.get(), cameraUseCaseProvider.get(), configUseCaseProvider.get());
  }

  public static BluetoothModeUseCase_Factory create(Provider<app.scan.domain.ScanEventBus> closeScannerUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<app.scanresults.ScanResultsStore> lastResultRepositoryProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new BluetoothModeUseCase_Factory(closeScannerUseCaseProvider, listBuildingUseCaseProvider, lastResultRepositoryProvider, cameraUseCaseProvider, configUseCaseProvider);
  }
}
