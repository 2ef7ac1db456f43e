package pelnoto;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of PelnoToContinuousScanning (app.obnera.PelnoToContinuousScanning): builds one from its constructor's
 * dependencies on each get().
 */
public final class PelnoToContinuousScanning_Factory implements Factory<app.obnera.PelnoToContinuousScanning> {
  private final Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

  private final Provider<lastresult.LastBarcodeResultUseCase> lastBarcodeResultUseCaseProvider;

  private final Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider;

  private final Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider;

  public PelnoToContinuousScanning_Factory(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<lastresult.LastBarcodeResultUseCase> lastBarcodeResultUseCaseProvider, Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider) {
    this.emptySecondaryModeUseCaseProvider = emptySecondaryModeUseCaseProvider;
    this.lastBarcodeResultUseCaseProvider = lastBarcodeResultUseCaseProvider;
    this.pelnoToUseCaseProvider = pelnoToUseCaseProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
  }

  @Override
  public app.obnera.PelnoToContinuousScanning get() {
    return new app.obnera.PelnoToContinuousScanning(emptySecondaryModeUseCaseProvider.get(), lastBarcodeResultUseCaseProvider.get(), pelnoToUseCaseProvider.get(), feedbackUseCaseProvider.get());
  }

  public static PelnoToContinuousScanning_Factory create(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<lastresult.LastBarcodeResultUseCase> lastBarcodeResultUseCaseProvider, Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider) {
    return new PelnoToContinuousScanning_Factory(emptySecondaryModeUseCaseProvider, lastBarcodeResultUseCaseProvider, pelnoToUseCaseProvider, feedbackUseCaseProvider);
  }
}
