package filtering;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of FilterTransformUseCase (filtering.FilterTransformUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class FilterTransformUseCase_Factory implements Factory<filtering.FilterTransformUseCase> {
  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public FilterTransformUseCase_Factory(Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public filtering.FilterTransformUseCase get() {
    return new filtering.FilterTransformUseCase(configUseCaseProvider.get());
  }

  public static FilterTransformUseCase_Factory create(Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new FilterTransformUseCase_Factory(configUseCaseProvider);
  }
}
