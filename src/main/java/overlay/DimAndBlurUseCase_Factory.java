package overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DimAndBlurUseCase (app.overlay4.DimAndBlurUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class DimAndBlurUseCase_Factory implements Factory<app.overlay4.DimAndBlurUseCase> {
  private final Provider<app.scan.domain.MainScanUseCase> mainUseCaseProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  public DimAndBlurUseCase_Factory(Provider<app.scan.domain.MainScanUseCase> mainUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider) {
    this.mainUseCaseProvider = mainUseCaseProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
  }

  @Override
  public app.overlay4.DimAndBlurUseCase get() {
    return new app.overlay4.DimAndBlurUseCase(mainUseCaseProvider.get(), cameraUseCaseProvider.get());
  }

  public static DimAndBlurUseCase_Factory create(Provider<app.scan.domain.MainScanUseCase> mainUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider) {
    return new DimAndBlurUseCase_Factory(mainUseCaseProvider, cameraUseCaseProvider);
  }
}
