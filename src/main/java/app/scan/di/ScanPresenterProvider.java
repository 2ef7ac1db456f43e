/*
 * Dagger factory that creates ConfigValidationUseCase by calling its constructor, with no module
 * method involved. get() takes one instance from each of the four providers and forwards them, in
 * constructor order, to the static provide. create is a static wrapper around the constructor. No
 * instance is kept, so each get() yields a new use case.
 */
package app.scan.di;

import com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer;

import app.inject.SymbologiesSettingsProvider;

import com.belritra.scanning.scan.presentation.MainScanMode;

import javax.inject.Provider;

import scanner.config.ConfigRepository;

import dagger.internal.Factory;

public final class ScanPresenterProvider implements Factory<ConfigValidationUseCase> {
  /**
   * Supplies the ConfigRepository passed first, which provide calls configContext.
   */
  private final Provider<ConfigRepository> contextProvider;

  private final Provider<SymbologiesSettingsProvider> settingsProvider;

  private final Provider<BarcodeCaptureDeserializer> modelProvider;

  /**
   * Supplies the MainScanMode passed last, which provide calls runner.
   */
  private final Provider<MainScanMode> modeProvider;

  public ScanPresenterProvider(Provider<ConfigRepository> contextProvider,
      Provider<SymbologiesSettingsProvider> settingsProvider,
      Provider<BarcodeCaptureDeserializer> modelProvider,
      Provider<MainScanMode> modeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.modeProvider = modeProvider;
  }

  @Override
  public ConfigValidationUseCase get() {
    // Each call fetches values from all four providers again; if one throws, the later providers
    // are not called.
    return provide(contextProvider.get(), settingsProvider.get(), modelProvider.get(), modeProvider.get());
  }

  public static ScanPresenterProvider create(Provider<ConfigRepository> contextProvider,
      Provider<SymbologiesSettingsProvider> settingsProvider,
      Provider<BarcodeCaptureDeserializer> modelProvider,
      Provider<MainScanMode> modeProvider) {
    return new ScanPresenterProvider(contextProvider, settingsProvider, modelProvider, modeProvider);
  }

  /**
   * A constructor call never returns null, so no Preconditions.checkNotNull is applied here. Argument
   * order follows the ConfigValidationUseCase constructor.
   */
  public static ConfigValidationUseCase provide(ConfigRepository configContext,
      SymbologiesSettingsProvider nativeSettingsProvider,
      BarcodeCaptureDeserializer captureDeserializer, MainScanMode runner) {
    return new ConfigValidationUseCase(configContext, nativeSettingsProvider, captureDeserializer, runner);
  }
}
