/*
 * Dagger factory that makes a fresh SymbologiesSettingsProvider on each get(), giving it the
 * MainScannerConfigUseCase that the stored Provider returns at that moment; the static methods
 * build either the factory or the settings object without going through get().
 */
package app.inject;

import dagger.internal.Factory;

import javax.inject.Provider;
import scanner.config.MainScannerConfigUseCase;

/**
 * Builds a SymbologiesSettingsProvider from the MainScannerConfigUseCase supplied by Provider.
 */
public final class SettingsFactory implements Factory<SymbologiesSettingsProvider> {
    private final Provider<MainScannerConfigUseCase> provider;

    public SettingsFactory(Provider<MainScannerConfigUseCase> provider) {
        this.provider = provider;
    }

    @Override
    public SymbologiesSettingsProvider get() {
        // Nothing is cached here: each call asks the provider again and constructs a new object.
        return newInstance(provider.get());
    }

    public static SettingsFactory create(Provider<MainScannerConfigUseCase> provider) {
        return new SettingsFactory(provider);
    }

    public static SymbologiesSettingsProvider newInstance(MainScannerConfigUseCase useCase) {
        return new SymbologiesSettingsProvider(useCase);
    }
}
