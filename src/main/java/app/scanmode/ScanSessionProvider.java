/*
 * Resolves a ConfigRepository afresh on each get and keeps no instance itself; any reuse comes
 * from a wrapper placed around this factory. The three injected providers are read in order, scan
 * mode config, then settings holder, then mode, and their values go to the static
 * provideScanSession.
 */
package app.scanmode;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.configdata.DefaultConfigRepository;
import app.configdata.PelnoToConfigRepository;
import scanner.config.ConfigRepository;

/**
 * Builds the ConfigRepository from the module's selectConfigRepository, using the scan mode config, the
 * settings holder and the scan mode.
 */
public final class ScanSessionProvider implements Factory<ConfigRepository> {
  private final ScanModule scanModule;

  private final Provider<DefaultConfigRepository> scanModeConfigProvider;

  private final Provider<PelnoToConfigRepository> settingsHolderProvider;

  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  public ScanSessionProvider(ScanModule scanModule, Provider<DefaultConfigRepository> scanModeConfigProvider, Provider<PelnoToConfigRepository> settingsHolderProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    this.scanModule = scanModule;
    this.scanModeConfigProvider = scanModeConfigProvider;
    this.settingsHolderProvider = settingsHolderProvider;
    this.mainScanModeProvider = mainScanModeProvider;
  }

  public static ScanSessionProvider create(ScanModule scanModule, Provider<DefaultConfigRepository> scanModeConfigProvider, Provider<PelnoToConfigRepository> settingsHolderProvider, Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    return new ScanSessionProvider(scanModule, scanModeConfigProvider, settingsHolderProvider, mainScanModeProvider);
  }

  public static ConfigRepository provideScanSession(ScanModule instance,
      DefaultConfigRepository scanModeConfig, PelnoToConfigRepository settingsHolder, com.belritra.scanning.scan.presentation.MainScanMode scanMode) {
    // checkNotNullFromProvides throws NullPointerException when selectConfigRepository returns
    // null, so callers never get a null ConfigRepository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.selectConfigRepository(scanModeConfig, settingsHolder, scanMode));
  }

  @Override
  public ConfigRepository get() {
    // All three providers are resolved before the module runs, so every get triggers their
    // creation or cached lookup whichever repository the module picks.
    return provideScanSession(scanModule, scanModeConfigProvider.get(), settingsHolderProvider.get(), mainScanModeProvider.get());
  }
}
