package common;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of SymbologiesSettingsProvider (app.inject.SymbologiesSettingsProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class SymbologiesSettingsProvider_Factory implements Factory<app.inject.SymbologiesSettingsProvider> {
  private final Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider;

  public SymbologiesSettingsProvider_Factory(Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider) {
    this.mainScannerConfigUseCaseProvider = mainScannerConfigUseCaseProvider;
  }

  @Override
  public app.inject.SymbologiesSettingsProvider get() {
    return new app.inject.SymbologiesSettingsProvider(mainScannerConfigUseCaseProvider.get());
  }

  public static SymbologiesSettingsProvider_Factory create(Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider) {
    return new SymbologiesSettingsProvider_Factory(mainScannerConfigUseCaseProvider);
  }
}
