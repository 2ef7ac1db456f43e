package configvalidation;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ConfigValidationViewModel (configvalidation.presentation.ConfigValidationViewModel): builds one from its constructor's
 * dependencies on each get().
 */
public final class ConfigValidationViewModel_Factory implements Factory<configvalidation.presentation.ConfigValidationViewModel> {
  private final Provider<app.scan.di.ConfigValidationUseCase> configValidationUseCaseProvider;

  private final Provider<resources.ResourceResolver> resourceResolverProvider;

  public ConfigValidationViewModel_Factory(Provider<app.scan.di.ConfigValidationUseCase> configValidationUseCaseProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    this.configValidationUseCaseProvider = configValidationUseCaseProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public configvalidation.presentation.ConfigValidationViewModel get() {
    return new configvalidation.presentation.ConfigValidationViewModel(configValidationUseCaseProvider.get(), resourceResolverProvider.get());
  }

  public static ConfigValidationViewModel_Factory create(Provider<app.scan.di.ConfigValidationUseCase> configValidationUseCaseProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    return new ConfigValidationViewModel_Factory(configValidationUseCaseProvider, resourceResolverProvider);
  }
}
