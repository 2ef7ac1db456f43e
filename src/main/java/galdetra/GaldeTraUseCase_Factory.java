package galdetra;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of GaldeTraUseCase (galdetra.domain.GaldeTraUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class GaldeTraUseCase_Factory implements Factory<galdetra.domain.GaldeTraUseCase> {
  private final Provider<galdetra.domain.GaldeTraRepository> galdeTraRepositoryProvider;

  private final Provider<feedback.FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider;

  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  private final Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public GaldeTraUseCase_Factory(Provider<galdetra.domain.GaldeTraRepository> galdeTraRepositoryProvider, Provider<feedback.FeedbackRepository> feedbackRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.galdeTraRepositoryProvider = galdeTraRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.jsonSymbologiesSettingsProviderProvider = jsonSymbologiesSettingsProviderProvider;
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
    this.filterTransformUseCaseProvider = filterTransformUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public galdetra.domain.GaldeTraUseCase get() {
    return new galdetra.domain.GaldeTraUseCase(galdeTraRepositoryProvider.get(), feedbackRepositoryProvider.get(), jsonSymbologiesSettingsProviderProvider.get(), dataCaptureContextUseCaseProvider.get(), filterTransformUseCaseProvider.get(), configUseCaseProvider.get());
  }

  public static GaldeTraUseCase_Factory create(Provider<galdetra.domain.GaldeTraRepository> galdeTraRepositoryProvider, Provider<feedback.FeedbackRepository> feedbackRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new GaldeTraUseCase_Factory(galdeTraRepositoryProvider, feedbackRepositoryProvider, jsonSymbologiesSettingsProviderProvider, dataCaptureContextUseCaseProvider, filterTransformUseCaseProvider, configUseCaseProvider);
  }
}
