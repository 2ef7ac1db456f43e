package domain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanResetUseCase (app.scan.domain.ScanResetUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanResetUseCase_Factory implements Factory<app.scan.domain.ScanResetUseCase> {
  private final Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

  public ScanResetUseCase_Factory(Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    this.mainScanModeProvider = mainScanModeProvider;
  }

  @Override
  public app.scan.domain.ScanResetUseCase get() {
    return new app.scan.domain.ScanResetUseCase(mainScanModeProvider.get());
  }

  public static ScanResetUseCase_Factory create(Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider) {
    return new ScanResetUseCase_Factory(mainScanModeProvider);
  }
}
