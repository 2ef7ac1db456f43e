package app.inject;

import id.a_2;
import symbology.SymbologyUseCase;

/**
 * Builds a SymbologyResultGrouper from the SymbologyUseCase supplied by a_2.
 */
public final class ConfigFactory implements uc.d_2<SymbologyResultGrouper> {
    private final a_2<SymbologyUseCase> provider;

    public ConfigFactory(a_2<SymbologyUseCase> provider) {
        this.provider = provider;
    }

    @Override
    public SymbologyResultGrouper get() {
        // The use case is fetched on every call and a new grouper is built each time. This class
        // caches nothing.
        return newInstance(provider.get());
    }

    public static ConfigFactory create(a_2<SymbologyUseCase> provider) {
        return new ConfigFactory(provider);
    }

    /**
     * This lets a caller that already holds a use case build a grouper without a factory.
     */
    public static SymbologyResultGrouper newInstance(SymbologyUseCase useCase) {
        return new SymbologyResultGrouper(useCase);
    }
}
