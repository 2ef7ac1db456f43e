package batchcount;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BatchCountUseCase (scanning.batch.BatchCountUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BatchCountUseCase_Factory implements Factory<scanning.batch.BatchCountUseCase> {
  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<app.barcodecount.BarcodeCountUseCase> barcodeCountUseCaseProvider;

  private final Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider;

  public BatchCountUseCase_Factory(Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.barcodecount.BarcodeCountUseCase> barcodeCountUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider) {
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.barcodeCountUseCaseProvider = barcodeCountUseCaseProvider;
    this.cameraSettingsProviderProvider = cameraSettingsProviderProvider;
  }

  @Override
  public scanning.batch.BatchCountUseCase get() {
    return new scanning.batch.BatchCountUseCase(cameraUseCaseProvider.get(), configUseCaseProvider.get(), barcodeCountUseCaseProvider.get(), cameraSettingsProviderProvider.get());
  }

  public static BatchCountUseCase_Factory create(Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.barcodecount.BarcodeCountUseCase> barcodeCountUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider) {
    return new BatchCountUseCase_Factory(cameraUseCaseProvider, configUseCaseProvider, barcodeCountUseCaseProvider, cameraSettingsProviderProvider);
  }
}
