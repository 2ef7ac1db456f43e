/*
 * Builds a FeedbackRepositoryImpl for Dagger from a FeedbackProvider and a
 * MainScannerConfigUseCase. The two providers are stored at construction and asked for values only
 * inside get(), so each get() resolves both dependencies at that moment and constructs a new
 * repository. createInstance lets a caller skip the providers and pass objects it already has.
 */
package app.feedback4;

import javax.inject.Provider;

import dagger.internal.Factory;
import scanner.config.MainScannerConfigUseCase;

public final class DependencyFactory implements Factory<FeedbackRepositoryImpl> {
    private final Provider<FeedbackProvider> sessionProviderRef;
    private final Provider<MainScannerConfigUseCase> settingsProviderRef;

    public DependencyFactory(Provider<FeedbackProvider> sessionProviderCn, Provider<MainScannerConfigUseCase> settingsProviderCn) {
        this.sessionProviderRef = sessionProviderCn;
        this.settingsProviderRef = settingsProviderCn;
    }

    @Override
    public FeedbackRepositoryImpl get() {
        // The session provider is read before the settings provider, and both values go straight
        // to the constructor in that order.
        return createInstance(this.sessionProviderRef.get(), this.settingsProviderRef.get());
    }

    public static DependencyFactory create(Provider<FeedbackProvider> sessionProviderCn, Provider<MainScannerConfigUseCase> settingsProviderCn) {
        return new DependencyFactory(sessionProviderCn, settingsProviderCn);
    }

    public static FeedbackRepositoryImpl createInstance(FeedbackProvider feedbackProvider, MainScannerConfigUseCase configUseCase) {
        return new FeedbackRepositoryImpl(feedbackProvider, configUseCase);
    }
}
