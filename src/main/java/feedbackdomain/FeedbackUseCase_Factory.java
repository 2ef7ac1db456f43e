package feedbackdomain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of FeedbackUseCase (feedback.FeedbackUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class FeedbackUseCase_Factory implements Factory<feedback.FeedbackUseCase> {
  private final Provider<feedback.FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackUseCase_Factory(Provider<feedback.FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public feedback.FeedbackUseCase get() {
    return new feedback.FeedbackUseCase(feedbackRepositoryProvider.get());
  }

  public static FeedbackUseCase_Factory create(Provider<feedback.FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackUseCase_Factory(feedbackRepositoryProvider);
  }
}
