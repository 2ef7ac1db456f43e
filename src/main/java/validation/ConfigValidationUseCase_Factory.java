package validation;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ConfigValidationUseCase (app.scan.di.ConfigValidationUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ConfigValidationUseCase_Factory implements Factory<app.scan.di.ConfigValidationUseCase> {
  private final Provider<scanner.config.ConfigRepository> configRepositoryProvider;

  private final Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider;

  private final Provider<com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer> barcodeCaptureDeserializerProvider;

  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  public ConfigValidationUseCase_Factory(Provider<scanner.config.ConfigRepository> configRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer> barcodeCaptureDeserializerProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.jsonSymbologiesSettingsProviderProvider = jsonSymbologiesSettingsProviderProvider;
    this.barcodeCaptureDeserializerProvider = barcodeCaptureDeserializerProvider;
    this.mainScanModeProvider = mainScanModeProvider;
  }

  @Override
  public app.scan.di.ConfigValidationUseCase get() {
    return new app.scan.di.ConfigValidationUseCase(configRepositoryProvider.get(), jsonSymbologiesSettingsProviderProvider.get(), barcodeCaptureDeserializerProvider.get(), mainScanModeProvider.get());
  }

  public static ConfigValidationUseCase_Factory create(Provider<scanner.config.ConfigRepository> configRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer> barcodeCaptureDeserializerProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    return new ConfigValidationUseCase_Factory(configRepositoryProvider, jsonSymbologiesSettingsProviderProvider, barcodeCaptureDeserializerProvider, mainScanModeProvider);
  }
}
