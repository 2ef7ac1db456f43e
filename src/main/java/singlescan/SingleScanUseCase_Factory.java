package singlescan;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of SingleScanUseCase (singlescan.SingleScanUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class SingleScanUseCase_Factory implements Factory<singlescan.SingleScanUseCase> {
  private final Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

  private final Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider;

  private final Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider;

  public SingleScanUseCase_Factory(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider, Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider) {
    this.emptySecondaryModeUseCaseProvider = emptySecondaryModeUseCaseProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.completeJourneyUseCaseProvider = completeJourneyUseCaseProvider;
  }

  @Override
  public singlescan.SingleScanUseCase get() {
    return new singlescan.SingleScanUseCase(emptySecondaryModeUseCaseProvider.get(), feedbackUseCaseProvider.get(), completeJourneyUseCaseProvider.get());
  }

  public static SingleScanUseCase_Factory create(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider, Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider) {
    return new SingleScanUseCase_Factory(emptySecondaryModeUseCaseProvider, feedbackUseCaseProvider, completeJourneyUseCaseProvider);
  }
}
