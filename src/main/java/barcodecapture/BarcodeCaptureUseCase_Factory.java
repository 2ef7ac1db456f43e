package barcodecapture;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCaptureUseCase (barcodecapture.domain.BarcodeCaptureUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCaptureUseCase_Factory implements Factory<barcodecapture.domain.BarcodeCaptureUseCase> {
  private final Provider<app.barcode.capture.BarcodeCaptureHolder> barcodeCaptureRepositoryProvider;

  private final Provider<feedback.FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider;

  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  private final Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public BarcodeCaptureUseCase_Factory(Provider<app.barcode.capture.BarcodeCaptureHolder> barcodeCaptureRepositoryProvider, Provider<feedback.FeedbackRepository> feedbackRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.barcodeCaptureRepositoryProvider = barcodeCaptureRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.jsonSymbologiesSettingsProviderProvider = jsonSymbologiesSettingsProviderProvider;
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
    this.filterTransformUseCaseProvider = filterTransformUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public barcodecapture.domain.BarcodeCaptureUseCase get() {
    return new barcodecapture.domain.BarcodeCaptureUseCase(barcodeCaptureRepositoryProvider.get(), feedbackRepositoryProvider.get(), jsonSymbologiesSettingsProviderProvider.get(), dataCaptureContextUseCaseProvider.get(), filterTransformUseCaseProvider.get(), configUseCaseProvider.get());
  }

  public static BarcodeCaptureUseCase_Factory create(Provider<app.barcode.capture.BarcodeCaptureHolder> barcodeCaptureRepositoryProvider, Provider<feedback.FeedbackRepository> feedbackRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new BarcodeCaptureUseCase_Factory(barcodeCaptureRepositoryProvider, feedbackRepositoryProvider, jsonSymbologiesSettingsProviderProvider, dataCaptureContextUseCaseProvider, filterTransformUseCaseProvider, configUseCaseProvider);
  }
}
