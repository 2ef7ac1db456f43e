/*
 * Produces the ModeRules by giving the MainScannerConfigUseCase and the current MainScanMode to
 * ScanModule.selectScanModeHandler. The get method resolves the config use case first and then the
 * mode, and passes both to the static provideViewState. No value is cached here, so each get asks
 * the module to choose again.
 */
package app.scanmode;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.belritra.scanning.scan.presentation.MainScanMode;
import scanner.config.MainScannerConfigUseCase;
import app.scan.domain.ModeRules;

public final class ViewStateProvider implements Factory<ModeRules> {
  private final ScanModule scanModule;

  private final Provider<MainScannerConfigUseCase> mainScannerConfigUseCaseProvider;

  private final Provider<MainScanMode> mainScanModeProvider;

  public ViewStateProvider(ScanModule scanModule,
      Provider<MainScannerConfigUseCase> mainScannerConfigUseCaseProvider,
      Provider<MainScanMode> mainScanModeProvider) {
    this.scanModule = scanModule;
    this.mainScannerConfigUseCaseProvider = mainScannerConfigUseCaseProvider;
    this.mainScanModeProvider = mainScanModeProvider;
  }

  public static ViewStateProvider create(ScanModule scanModule,
      Provider<MainScannerConfigUseCase> mainScannerConfigUseCaseProvider,
      Provider<MainScanMode> mainScanModeProvider) {
    return new ViewStateProvider(scanModule, mainScannerConfigUseCaseProvider, mainScanModeProvider);
  }

  public static ModeRules provideViewState(ScanModule instance,
      MainScannerConfigUseCase mainScannerConfigUseCase, MainScanMode mainScanMode) {
    // Throws NullPointerException if selectScanModeHandler returns null, so ModeRules consumers
    // never see null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.selectScanModeHandler(mainScannerConfigUseCase, mainScanMode));
  }

  @Override
  public ModeRules get() {
    return provideViewState(scanModule, mainScannerConfigUseCaseProvider.get(), mainScanModeProvider.get());
  }
}
