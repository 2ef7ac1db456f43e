package app.di3;

import app.user.User;
import app.user.UserRepository;

import config.service.ConfigService;

import provider.ControllerProvider;

import injection.Checks;
import injection.InstanceFactory;

import wedge3.ScanModeInitializer;
import wedge3.WedgeDeploymentService;
import wedge3.WedgeDeploymentSource;

/**
 * Supplies WedgeDeploymentSource through the module's provideScanRepository. Each get() resolves
 * all five dependency providers again, so nothing is cached here.
 */
public final class ScanResultProvider implements InstanceFactory<WedgeDeploymentSource> {
  private final ScanServiceModule component;

  private final ControllerProvider<WedgeDeploymentService> apiProvider;

  private final ControllerProvider<User.UserFactory> scannerProvider;

  private final ControllerProvider<UserRepository> sessionProvider;

  /**
   * Field names do not follow the types they hold: analysisProvider supplies ConfigService and
   * gsonProvider supplies ScanModeInitializer.
   */
  private final ControllerProvider<ConfigService> analysisProvider;

  private final ControllerProvider<ScanModeInitializer> gsonProvider;

  public ScanResultProvider(ScanServiceModule component,
      ControllerProvider<WedgeDeploymentService> apiProvider,
      ControllerProvider<User.UserFactory> scannerProvider,
      ControllerProvider<UserRepository> sessionProvider,
      ControllerProvider<ConfigService> analysisProvider,
      ControllerProvider<ScanModeInitializer> gsonProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.scannerProvider = scannerProvider;
    this.sessionProvider = sessionProvider;
    this.analysisProvider = analysisProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WedgeDeploymentSource get() {
    // Argument order must match provide: deployment service, user factory, user repository, config
    // service, scan mode initializer.
    return provide(component, apiProvider.get(), scannerProvider.get(), sessionProvider.get(), analysisProvider.get(), gsonProvider.get());
  }

  public static ScanResultProvider create(ScanServiceModule component,
      ControllerProvider<WedgeDeploymentService> apiProvider,
      ControllerProvider<User.UserFactory> scannerProvider,
      ControllerProvider<UserRepository> sessionProvider,
      ControllerProvider<ConfigService> analysisProvider,
      ControllerProvider<ScanModeInitializer> gsonProvider) {
    return new ScanResultProvider(component, apiProvider, scannerProvider, sessionProvider, analysisProvider, gsonProvider);
  }

  /**
   * The module's result passes through Checks.checkNotNull before it is returned.
   */
  public static WedgeDeploymentSource provide(ScanServiceModule component,
      WedgeDeploymentService wedgeDeploymentService, User.UserFactory userFactory,
      UserRepository userRepository, ConfigService configService,
      ScanModeInitializer scanModeInitializer) {
    return Checks.checkNotNull(component.provideScanRepository(wedgeDeploymentService, userFactory, userRepository, configService, scanModeInitializer));
  }
}
