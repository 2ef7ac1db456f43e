package alvivia;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of AlviViaUseCase (alvivia.AlviViaUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class AlviViaUseCase_Factory implements Factory<alvivia.AlviViaUseCase> {
  private final Provider<app.alvivia.AlviViaController> alviViaRepositoryProvider;

  private final Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider;

  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  private final Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public AlviViaUseCase_Factory(Provider<app.alvivia.AlviViaController> alviViaRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.alviViaRepositoryProvider = alviViaRepositoryProvider;
    this.jsonSymbologiesSettingsProviderProvider = jsonSymbologiesSettingsProviderProvider;
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
    this.filterTransformUseCaseProvider = filterTransformUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public alvivia.AlviViaUseCase get() {
    return new alvivia.AlviViaUseCase(alviViaRepositoryProvider.get(), jsonSymbologiesSettingsProviderProvider.get(), dataCaptureContextUseCaseProvider.get(), filterTransformUseCaseProvider.get(), configUseCaseProvider.get());
  }

  public static AlviViaUseCase_Factory create(Provider<app.alvivia.AlviViaController> alviViaRepositoryProvider, Provider<app.inject.SymbologiesSettingsProvider> jsonSymbologiesSettingsProviderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new AlviViaUseCase_Factory(alviViaRepositoryProvider, jsonSymbologiesSettingsProviderProvider, dataCaptureContextUseCaseProvider, filterTransformUseCaseProvider, configUseCaseProvider);
  }
}
