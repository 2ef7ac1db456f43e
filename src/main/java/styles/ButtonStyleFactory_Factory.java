package styles;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ButtonStyleFactory (theme.styles.ButtonStyleFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class ButtonStyleFactory_Factory implements Factory<theme.styles.ButtonStyleFactory> {
  private final Provider<resources.ResourceResolver> resourceResolverProvider;

  public ButtonStyleFactory_Factory(Provider<resources.ResourceResolver> resourceResolverProvider) {
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public theme.styles.ButtonStyleFactory get() {
    return new theme.styles.ButtonStyleFactory(resourceResolverProvider.get());
  }

  public static ButtonStyleFactory_Factory create(Provider<resources.ResourceResolver> resourceResolverProvider) {
    return new ButtonStyleFactory_Factory(resourceResolverProvider);
  }
}
