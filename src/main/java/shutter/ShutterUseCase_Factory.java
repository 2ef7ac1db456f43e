package shutter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ShutterUseCase (shutter.ShutterUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ShutterUseCase_Factory implements Factory<shutter.ShutterUseCase> {
  private final Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider;

  private final Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

  private final Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider;

  private final Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider;

  private final Provider<batch.domain.TimestampTracker> barcodeTapListenerProvider;

  private final Provider<app.inject.UptimeProvider> timeProviderProvider;

  public ShutterUseCase_Factory(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider, Provider<batch.domain.TimestampTracker> barcodeTapListenerProvider, Provider<app.inject.UptimeProvider> timeProviderProvider) {
    this.mainScanUseCaseProvider = mainScanUseCaseProvider;
    this.cameraUseCaseProvider = cameraUseCaseProvider;
    this.batchCountUseCaseProvider = batchCountUseCaseProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.barcodeTapListenerProvider = barcodeTapListenerProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public shutter.ShutterUseCase get() {
    return new shutter.ShutterUseCase(mainScanUseCaseProvider.get(), cameraUseCaseProvider.get(), batchCountUseCaseProvider.get(), feedbackUseCaseProvider.get(), barcodeTapListenerProvider.get(), timeProviderProvider.get());
  }

  public static ShutterUseCase_Factory create(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider, Provider<app.camera.CameraUseCase> cameraUseCaseProvider, Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider, Provider<batch.domain.TimestampTracker> barcodeTapListenerProvider, Provider<app.inject.UptimeProvider> timeProviderProvider) {
    return new ShutterUseCase_Factory(mainScanUseCaseProvider, cameraUseCaseProvider, batchCountUseCaseProvider, feedbackUseCaseProvider, barcodeTapListenerProvider, timeProviderProvider);
  }
}
