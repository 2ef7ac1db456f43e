package app.scanmode;

import dagger.internal.Factory;

import javax.inject.Provider;

import config.ScanSession;
import scanconfig.ScanModeConfig;
import scanconfig.SettingsHolder;

/**
 * Builds the ScanSession from the module's selectConfigRepository, using the scan mode config, the
 * settings holder and the scan mode.
 */
public final class ScanSessionProvider implements Factory<ScanSession> {
  private final ScanModule scanModule;

  private final Provider<ScanModeConfig> scanModeConfigProvider;

  private final Provider<SettingsHolder> settingsHolderProvider;

  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  public ScanSessionProvider(ScanModule scanModule, Provider<ScanModeConfig> scanModeConfigProvider, Provider<SettingsHolder> settingsHolderProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    this.scanModule = scanModule;
    this.scanModeConfigProvider = scanModeConfigProvider;
    this.settingsHolderProvider = settingsHolderProvider;
    this.mainScanModeProvider = mainScanModeProvider;
  }

  public static ScanSessionProvider create(ScanModule scanModule, Provider<ScanModeConfig> scanModeConfigProvider, Provider<SettingsHolder> settingsHolderProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    return new ScanSessionProvider(scanModule, scanModeConfigProvider, settingsHolderProvider, mainScanModeProvider);
  }

  public static ScanSession provideScanSession(ScanModule instance,
      ScanModeConfig scanModeConfig, SettingsHolder settingsHolder, com.belritra.scanning.scan.presentation.MainScanMode scanMode) {
    return uc.g_2.e(instance.selectConfigRepository(scanModeConfig, settingsHolder, scanMode));
  }

  @Override
  public ScanSession get() {
    // All three inputs are read on every get(), so the session reflects the config, settings and
    // mode current at that call.
    return provideScanSession(scanModule, scanModeConfigProvider.get(), settingsHolderProvider.get(), mainScanModeProvider.get());
  }
}
