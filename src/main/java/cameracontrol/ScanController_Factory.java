package cameracontrol;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanController (app.camera.ScanController): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanController_Factory implements Factory<app.camera.ScanController> {
  private final Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider;

  public ScanController_Factory(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider) {
    this.mainScanUseCaseProvider = mainScanUseCaseProvider;
  }

  @Override
  public app.camera.ScanController get() {
    return new app.camera.ScanController(mainScanUseCaseProvider.get());
  }

  public static ScanController_Factory create(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider) {
    return new ScanController_Factory(mainScanUseCaseProvider);
  }
}
