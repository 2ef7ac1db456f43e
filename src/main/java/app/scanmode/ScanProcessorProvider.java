/*
 * Picks a DataCaptureContextProvider by handing the DataCaptureContextProviders and the
 * MainScanMode to ScanModule.selectScanner. The get method resolves both inputs on each call,
 * settings first and then mode, and forwards them to the static provideScanProcessor. Nothing is
 * cached here, so the result depends on what the module and the inputs yield at that moment.
 */
package app.scanmode;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.capture.DataCaptureContextProvider;
import app.capture.DataCaptureContextProviders;
import com.belritra.scanning.scan.presentation.MainScanMode;

public final class ScanProcessorProvider implements Factory<DataCaptureContextProvider> {
  private final ScanModule scanModule;

  private final Provider<DataCaptureContextProviders> settingsProvider;

  private final Provider<MainScanMode> modeProvider;

  public ScanProcessorProvider(ScanModule scanModule,
      Provider<DataCaptureContextProviders> settingsProvider,
      Provider<MainScanMode> modeProvider) {
    this.scanModule = scanModule;
    this.settingsProvider = settingsProvider;
    this.modeProvider = modeProvider;
  }

  public static ScanProcessorProvider create(ScanModule scanModule,
      Provider<DataCaptureContextProviders> settingsProvider,
      Provider<MainScanMode> modeProvider) {
    return new ScanProcessorProvider(scanModule, settingsProvider, modeProvider);
  }

  public static DataCaptureContextProvider provideScanProcessor(ScanModule instance,
      DataCaptureContextProviders settings, MainScanMode mode) {
    // Throws NullPointerException if selectScanner returns null, so consumers never receive a null
    // provider.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.selectScanner(settings, mode));
  }

  @Override
  public DataCaptureContextProvider get() {
    return provideScanProcessor(scanModule, settingsProvider.get(), modeProvider.get());
  }
}
