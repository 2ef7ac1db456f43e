package speedscan;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of SpeedScanUseCase (app.speed.SpeedScanUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class SpeedScanUseCase_Factory implements Factory<app.speed.SpeedScanUseCase> {
  private final Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider;

  private final Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider;

  public SpeedScanUseCase_Factory(Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider, Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider) {
    this.barcodeCaptureUseCaseProvider = barcodeCaptureUseCaseProvider;
    this.overlayUseCaseProvider = overlayUseCaseProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.cameraSettingsProviderProvider = cameraSettingsProviderProvider;
  }

  @Override
  public app.speed.SpeedScanUseCase get() {
    return new app.speed.SpeedScanUseCase(barcodeCaptureUseCaseProvider.get(), overlayUseCaseProvider.get(), cameraUseCaseProvider.get(), configUseCaseProvider.get(), cameraSettingsProviderProvider.get());
  }

  public static SpeedScanUseCase_Factory create(Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider, Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider) {
    return new SpeedScanUseCase_Factory(barcodeCaptureUseCaseProvider, overlayUseCaseProvider, cameraUseCaseProvider, configUseCaseProvider, cameraSettingsProviderProvider);
  }
}
