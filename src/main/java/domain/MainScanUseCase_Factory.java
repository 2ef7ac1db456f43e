package domain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of MainScanUseCase (app.scan.domain.MainScanUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class MainScanUseCase_Factory implements Factory<app.scan.domain.MainScanUseCase> {
  private final Provider<scanning.mode.ModeUseCase> modeUseCaseProvider;

  private final Provider<app.scan.domain.ModeRules> modeRulesProvider;

  public MainScanUseCase_Factory(Provider<scanning.mode.ModeUseCase> modeUseCaseProvider, Provider<app.scan.domain.ModeRules> modeRulesProvider) {
    this.modeUseCaseProvider = modeUseCaseProvider;
    this.modeRulesProvider = modeRulesProvider;
  }

  @Override
  public app.scan.domain.MainScanUseCase get() {
    return new app.scan.domain.MainScanUseCase(modeUseCaseProvider.get(), modeRulesProvider.get());
  }

  public static MainScanUseCase_Factory create(Provider<scanning.mode.ModeUseCase> modeUseCaseProvider, Provider<app.scan.domain.ModeRules> modeRulesProvider) {
    return new MainScanUseCase_Factory(modeUseCaseProvider, modeRulesProvider);
  }
}
