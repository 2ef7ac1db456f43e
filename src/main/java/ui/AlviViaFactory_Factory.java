package ui;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of AlviViaFactory (app.scanner.ui.AlviViaFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class AlviViaFactory_Factory implements Factory<app.scanner.ui.AlviViaFactory> {
  private final Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider;

  public AlviViaFactory_Factory(Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider) {
    this.alviViaUseCaseProvider = alviViaUseCaseProvider;
  }

  @Override
  public app.scanner.ui.AlviViaFactory get() {
    return new app.scanner.ui.AlviViaFactory(alviViaUseCaseProvider.get());
  }

  public static AlviViaFactory_Factory create(Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider) {
    return new AlviViaFactory_Factory(alviViaUseCaseProvider);
  }
}
