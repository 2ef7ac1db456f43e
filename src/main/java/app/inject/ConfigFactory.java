/*
 * Dagger factory that builds a new SymbologyResultGrouper on each get(), passing it the
 * SymbologyNameProvider fetched from the stored Provider at that moment; create and newInstance
 * let callers build the factory or the grouper directly.
 */
package app.inject;

import dagger.internal.Factory;

import javax.inject.Provider;
import scan.barcode2.SymbologyNameProvider;

/**
 * Builds a SymbologyResultGrouper from the SymbologyNameProvider supplied by Provider.
 */
public final class ConfigFactory implements Factory<SymbologyResultGrouper> {
    private final Provider<SymbologyNameProvider> provider;

    public ConfigFactory(Provider<SymbologyNameProvider> provider) {
        this.provider = provider;
    }

    @Override
    public SymbologyResultGrouper get() {
        // The provider is queried on every call and no grouper is kept, so two calls return two
        // distinct objects.
        return newInstance(provider.get());
    }

    public static ConfigFactory create(Provider<SymbologyNameProvider> provider) {
        return new ConfigFactory(provider);
    }

    public static SymbologyResultGrouper newInstance(SymbologyNameProvider useCase) {
        return new SymbologyResultGrouper(useCase);
    }
}
