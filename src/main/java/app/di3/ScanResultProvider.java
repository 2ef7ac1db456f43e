/*
 * Dagger factory for WedgeDeploymentSource: get() pulls one instance from each of its five
 * providers and passes them, together with the module, to the static provide, which calls
 * provideScanRepository. Nothing is cached, so every get() asks each provider again and builds a
 * fresh set of arguments.
 */
package app.di3;

import app.user.User;
import app.user.UserRepository;

import config.service.ConfigService;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import wedge3.ScanModeInitializer;
import wedge3.WedgeDeploymentService;
import wedge3.WedgeDeploymentSource;

public final class ScanResultProvider implements Factory<WedgeDeploymentSource> {
  private final ScanServiceModule component;

  /**
   * Supplies the WedgeDeploymentService, the first argument to provideScanRepository.
   */
  private final Provider<WedgeDeploymentService> apiProvider;

  /**
   * Supplies the User.UserFactory argument.
   */
  private final Provider<User.UserFactory> scannerProvider;

  /**
   * Supplies the UserRepository argument.
   */
  private final Provider<UserRepository> sessionProvider;

  /**
   * Supplies the ConfigService argument.
   */
  private final Provider<ConfigService> analysisProvider;

  /**
   * Supplies the ScanModeInitializer, passed last to provideScanRepository.
   */
  private final Provider<ScanModeInitializer> gsonProvider;

  public ScanResultProvider(ScanServiceModule component,
      Provider<WedgeDeploymentService> apiProvider,
      Provider<User.UserFactory> scannerProvider,
      Provider<UserRepository> sessionProvider,
      Provider<ConfigService> analysisProvider,
      Provider<ScanModeInitializer> gsonProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.scannerProvider = scannerProvider;
    this.sessionProvider = sessionProvider;
    this.analysisProvider = analysisProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WedgeDeploymentSource get() {
    // Providers are called left to right in argument order, so if one throws, the later ones are
    // not called.
    return provide(component, apiProvider.get(), scannerProvider.get(), sessionProvider.get(), analysisProvider.get(), gsonProvider.get());
  }

  public static ScanResultProvider create(ScanServiceModule component,
      Provider<WedgeDeploymentService> apiProvider,
      Provider<User.UserFactory> scannerProvider,
      Provider<UserRepository> sessionProvider,
      Provider<ConfigService> analysisProvider,
      Provider<ScanModeInitializer> gsonProvider) {
    return new ScanResultProvider(component, apiProvider, scannerProvider, sessionProvider, analysisProvider, gsonProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before it is returned.
   */
  public static WedgeDeploymentSource provide(ScanServiceModule component,
      WedgeDeploymentService wedgeDeploymentService, User.UserFactory userFactory,
      UserRepository userRepository, ConfigService configService,
      ScanModeInitializer scanModeInitializer) {
    return Preconditions.checkNotNull(component.provideScanRepository(wedgeDeploymentService, userFactory, userRepository, configService, scanModeInitializer));
  }
}
