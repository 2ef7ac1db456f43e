package dorvidor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DorviDorUseCase (dorvidor.DorviDorUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class DorviDorUseCase_Factory implements Factory<dorvidor.DorviDorUseCase> {
  private final Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider;

  private final Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider;

  public DorviDorUseCase_Factory(Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider, Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider) {
    this.galdeTraUseCaseProvider = galdeTraUseCaseProvider;
    this.overlayUseCaseProvider = overlayUseCaseProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.cameraSettingsProviderProvider = cameraSettingsProviderProvider;
  }

  @Override
  public dorvidor.DorviDorUseCase get() {
    return new dorvidor.DorviDorUseCase(galdeTraUseCaseProvider.get(), overlayUseCaseProvider.get(), cameraUseCaseProvider.get(), configUseCaseProvider.get(), cameraSettingsProviderProvider.get());
  }

  public static DorviDorUseCase_Factory create(Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider, Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider) {
    return new DorviDorUseCase_Factory(galdeTraUseCaseProvider, overlayUseCaseProvider, cameraUseCaseProvider, configUseCaseProvider, cameraSettingsProviderProvider);
  }
}
