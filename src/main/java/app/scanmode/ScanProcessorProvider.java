package app.scanmode;

import app.capture.DataCaptureContextProvider;
import app.capture.DataCaptureContextProviders;
import com.belritra.scanning.scan.presentation.MainScanMode;

/**
 * Lets the module choose the DataCaptureContextProvider from the available providers and the
 * current MainScanMode.
 */
public final class ScanProcessorProvider implements uc.d_2<DataCaptureContextProvider> {
  private final ScanModule scanModule;

  private final id.a_2<DataCaptureContextProviders> settingsProvider;

  private final id.a_2<MainScanMode> modeProvider;

  public ScanProcessorProvider(ScanModule scanModule,
      id.a_2<DataCaptureContextProviders> settingsProvider,
      id.a_2<MainScanMode> modeProvider) {
    this.scanModule = scanModule;
    this.settingsProvider = settingsProvider;
    this.modeProvider = modeProvider;
  }

  public static ScanProcessorProvider create(ScanModule scanModule,
      id.a_2<DataCaptureContextProviders> settingsProvider,
      id.a_2<MainScanMode> modeProvider) {
    return new ScanProcessorProvider(scanModule, settingsProvider, modeProvider);
  }

  public static DataCaptureContextProvider provideScanProcessor(ScanModule instance,
      DataCaptureContextProviders settings, MainScanMode mode) {
    return uc.g_2.e(instance.selectScanner(settings, mode));
  }

  /**
   * Both inputs are read on every get(), so a changed mode shows up on the next call.
   */
  @Override
  public DataCaptureContextProvider get() {
    return provideScanProcessor(scanModule, settingsProvider.get(), modeProvider.get());
  }
}
