package app.feedback4;

import uc.d_2;
import scanner.config.MainScannerConfigUseCase;

public final class DependencyFactory implements d_2<FeedbackRepositoryImpl> {
    private final id.a_2<FeedbackProvider> sessionProviderRef;
    private final id.a_2<MainScannerConfigUseCase> settingsProviderRef;

    public DependencyFactory(id.a_2<FeedbackProvider> sessionProviderCn, id.a_2<MainScannerConfigUseCase> settingsProviderCn) {
        this.sessionProviderRef = sessionProviderCn;
        this.settingsProviderRef = settingsProviderCn;
    }

    @Override
    public FeedbackRepositoryImpl get() {
        // Both providers are queried on every get(), so each call builds a new
        // FeedbackRepositoryImpl from whatever they return at that moment.
        return createInstance(this.sessionProviderRef.get(), this.settingsProviderRef.get());
    }

    public static DependencyFactory create(id.a_2<FeedbackProvider> sessionProviderCn, id.a_2<MainScannerConfigUseCase> settingsProviderCn) {
        return new DependencyFactory(sessionProviderCn, settingsProviderCn);
    }

    /**
     * For callers that already hold both dependencies. This skips the providers.
     */
    public static FeedbackRepositoryImpl createInstance(FeedbackProvider feedbackProvider, MainScannerConfigUseCase configUseCase) {
        return new FeedbackRepositoryImpl(feedbackProvider, configUseCase);
    }
}
