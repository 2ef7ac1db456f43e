package app.scan.di;

import capture.BarcodeCaptureDeserializer;

import app.inject.SymbologiesSettingsProvider;

import com.belritra.scanning.scan.presentation.MainScanMode;

import provider.ControllerProvider;

import scanner.config.ConfigRepository;

import injection.InstanceFactory;

/**
 * Builds ConfigValidationUseCase with its constructor rather than a module method. Every get()
 * yields a new instance made from freshly fetched dependencies.
 */
public final class ScanPresenterProvider implements InstanceFactory<ConfigValidationUseCase> {
  private final ControllerProvider<ConfigRepository> contextProvider;

  private final ControllerProvider<SymbologiesSettingsProvider> settingsProvider;

  private final ControllerProvider<BarcodeCaptureDeserializer> modelProvider;

  private final ControllerProvider<MainScanMode> modeProvider;

  public ScanPresenterProvider(ControllerProvider<ConfigRepository> contextProvider,
      ControllerProvider<SymbologiesSettingsProvider> settingsProvider,
      ControllerProvider<BarcodeCaptureDeserializer> modelProvider,
      ControllerProvider<MainScanMode> modeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.modeProvider = modeProvider;
  }

  @Override
  public ConfigValidationUseCase get() {
    return provide(contextProvider.get(), settingsProvider.get(), modelProvider.get(), modeProvider.get());
  }

  public static ScanPresenterProvider create(ControllerProvider<ConfigRepository> contextProvider,
      ControllerProvider<SymbologiesSettingsProvider> settingsProvider,
      ControllerProvider<BarcodeCaptureDeserializer> modelProvider,
      ControllerProvider<MainScanMode> modeProvider) {
    return new ScanPresenterProvider(contextProvider, settingsProvider, modelProvider, modeProvider);
  }

  /**
   * A constructor call never returns null, so no Checks.checkNotNull is applied here. Argument
   * order follows the ConfigValidationUseCase constructor.
   */
  public static ConfigValidationUseCase provide(ConfigRepository configContext,
      SymbologiesSettingsProvider nativeSettingsProvider,
      BarcodeCaptureDeserializer captureDeserializer, MainScanMode runner) {
    return new ConfigValidationUseCase(configContext, nativeSettingsProvider, captureDeserializer, runner);
  }
}
