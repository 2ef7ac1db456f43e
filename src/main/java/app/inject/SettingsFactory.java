package app.inject;

import id.a_2;
import scanner.config.MainScannerConfigUseCase;

/**
 * Builds a SymbologiesSettingsProvider from the MainScannerConfigUseCase supplied by a_2.
 */
public final class SettingsFactory implements uc.d_2<SymbologiesSettingsProvider> {
    private final a_2<MainScannerConfigUseCase> provider;

    public SettingsFactory(a_2<MainScannerConfigUseCase> provider) {
        this.provider = provider;
    }

    @Override
    public SymbologiesSettingsProvider get() {
        // Every call fetches the use case again and returns a new provider instance. Nothing is
        // cached here.
        return newInstance(provider.get());
    }

    public static SettingsFactory create(a_2<MainScannerConfigUseCase> provider) {
        return new SettingsFactory(provider);
    }

    /**
     * This is usable directly when the caller already has the use case and needs no provider
     * wrapper.
     */
    public static SymbologiesSettingsProvider newInstance(MainScannerConfigUseCase useCase) {
        return new SymbologiesSettingsProvider(useCase);
    }
}
