package cameracontrol;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of CameraUseCase (app.camera.CameraUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class CameraUseCase_Factory implements Factory<app.camera.CameraUseCase> {
  private final Provider<camera.CameraManager2> cameraRepositoryProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  public CameraUseCase_Factory(Provider<camera.CameraManager2> cameraRepositoryProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    this.cameraRepositoryProvider = cameraRepositoryProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
  }

  @Override
  public app.camera.CameraUseCase get() {
    return new app.camera.CameraUseCase(cameraRepositoryProvider.get(), configUseCaseProvider.get(), dataCaptureContextUseCaseProvider.get());
  }

  public static CameraUseCase_Factory create(Provider<camera.CameraManager2> cameraRepositoryProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    return new CameraUseCase_Factory(cameraRepositoryProvider, configUseCaseProvider, dataCaptureContextUseCaseProvider);
  }
}
