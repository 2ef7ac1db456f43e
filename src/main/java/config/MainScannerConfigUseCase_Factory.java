package config;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of MainScannerConfigUseCase (scanner.config.MainScannerConfigUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class MainScannerConfigUseCase_Factory implements Factory<scanner.config.MainScannerConfigUseCase> {
  private final Provider<scanner.config.ConfigRepository> configRepositoryProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  public MainScannerConfigUseCase_Factory(Provider<scanner.config.ConfigRepository> configRepositoryProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.mainScanModeProvider = mainScanModeProvider;
  }

  @Override
  public scanner.config.MainScannerConfigUseCase get() {
    return new scanner.config.MainScannerConfigUseCase(configRepositoryProvider.get(), gsonProvider.get(), mainScanModeProvider.get());
  }

  public static MainScannerConfigUseCase_Factory create(Provider<scanner.config.ConfigRepository> configRepositoryProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    return new MainScannerConfigUseCase_Factory(configRepositoryProvider, gsonProvider, mainScanModeProvider);
  }
}
