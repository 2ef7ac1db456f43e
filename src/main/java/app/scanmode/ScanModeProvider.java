/*
 * Supplies the MainScanMode that ScanModule.provideCurrentScanMode returns. The get method passes
 * the stored module to the static provideScanMode, which throws NullPointerException on a null
 * result; nothing is cached, so each get asks the module again.
 */
package app.scanmode;

import dagger.internal.Factory;

import com.belritra.scanning.scan.presentation.MainScanMode;

public final class ScanModeProvider implements Factory<MainScanMode> {
  private final ScanModule scanModule;

  public ScanModeProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static ScanModeProvider create(ScanModule scanModule) {
    return new ScanModeProvider(scanModule);
  }

  public static MainScanMode provideScanMode(ScanModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCurrentScanMode());
  }

  @Override
  public MainScanMode get() {
    return provideScanMode(scanModule);
  }
}
