package batch;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BatchScanUseCase (batch.domain.BatchScanUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BatchScanUseCase_Factory implements Factory<batch.domain.BatchScanUseCase> {
  private final Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider;

  private final Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider;

  private final Provider<app.overlay4.AlviViaOverlayUseCase> alviViaOverlayUseCaseProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider;

  private final Provider<batch.domain.BarcodeBlacklist> blacklistUseCaseProvider;

  public BatchScanUseCase_Factory(Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider, Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider, Provider<app.overlay4.AlviViaOverlayUseCase> alviViaOverlayUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider, Provider<batch.domain.BarcodeBlacklist> blacklistUseCaseProvider) {
    this.alviViaUseCaseProvider = alviViaUseCaseProvider;
    this.overlayUseCaseProvider = overlayUseCaseProvider;
    this.alviViaOverlayUseCaseProvider = alviViaOverlayUseCaseProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.cameraSettingsProviderProvider = cameraSettingsProviderProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
  }

  @Override
  public batch.domain.BatchScanUseCase get() {
    return new batch.domain.BatchScanUseCase(alviViaUseCaseProvider.get(), overlayUseCaseProvider.get(), alviViaOverlayUseCaseProvider.get(), cameraUseCaseProvider.get(), configUseCaseProvider.get(), cameraSettingsProviderProvider.get(), blacklistUseCaseProvider.get());
  }

  public static BatchScanUseCase_Factory create(Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider, Provider<app.overlay4.OverlayUseCase> overlayUseCaseProvider, Provider<app.overlay4.AlviViaOverlayUseCase> alviViaOverlayUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<app.camera.settings.CameraSettingsSource> cameraSettingsProviderProvider, Provider<batch.domain.BarcodeBlacklist> blacklistUseCaseProvider) {
    return new BatchScanUseCase_Factory(alviViaUseCaseProvider, overlayUseCaseProvider, alviViaOverlayUseCaseProvider, cameraUseCaseProvider, configUseCaseProvider, cameraSettingsProviderProvider, blacklistUseCaseProvider);
  }
}
