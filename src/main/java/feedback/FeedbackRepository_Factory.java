package feedback;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of FeedbackRepositoryImpl (app.feedback4.FeedbackRepositoryImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class FeedbackRepository_Factory implements Factory<app.feedback4.FeedbackRepositoryImpl> {
  private final Provider<app.feedback4.FeedbackProvider> feedbackProviderProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider;

  public FeedbackRepository_Factory(Provider<app.feedback4.FeedbackProvider> feedbackProviderProvider, Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider) {
    this.feedbackProviderProvider = feedbackProviderProvider;
    this.mainScannerConfigUseCaseProvider = mainScannerConfigUseCaseProvider;
  }

  @Override
  public app.feedback4.FeedbackRepositoryImpl get() {
    return new app.feedback4.FeedbackRepositoryImpl(feedbackProviderProvider.get(), mainScannerConfigUseCaseProvider.get());
  }

  public static FeedbackRepository_Factory create(Provider<app.feedback4.FeedbackProvider> feedbackProviderProvider, Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider) {
    return new FeedbackRepository_Factory(feedbackProviderProvider, mainScannerConfigUseCaseProvider);
  }
}
