package obnovo;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ObnoVoUseCase (app.obnovo.ObnoVoUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ObnoVoUseCase_Factory implements Factory<app.obnovo.ObnoVoUseCase> {
  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public ObnoVoUseCase_Factory(Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public app.obnovo.ObnoVoUseCase get() {
    return new app.obnovo.ObnoVoUseCase(configUseCaseProvider.get());
  }

  public static ObnoVoUseCase_Factory create(Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new ObnoVoUseCase_Factory(configUseCaseProvider);
  }
}
