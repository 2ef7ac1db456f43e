package app.di3;

import com.belritra.cloud.UploadService;

import platform.Device;

import provider.ControllerProvider;

import injection.Checks;
import injection.InstanceFactory;

import wedge3.WedgeDeploymentService;

/**
 * Supplies UploadService from the module's provideUploadService and calls it again on every get().
 */
public final class UploadServiceProvider implements InstanceFactory<UploadService> {
  private final ScanServiceModule component;

  private final ControllerProvider<WedgeDeploymentService> apiProvider;

  /**
   * Named keyProvider, but it supplies a Device, which provide receives as its key argument.
   */
  private final ControllerProvider<Device> keyProvider;

  public UploadServiceProvider(ScanServiceModule component,
      ControllerProvider<WedgeDeploymentService> apiProvider,
      ControllerProvider<Device> keyProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public UploadService get() {
    // Both dependencies are fetched fresh on each call, in the order provide expects.
    return provide(component, apiProvider.get(), keyProvider.get());
  }

  public static UploadServiceProvider create(ScanServiceModule component,
      ControllerProvider<WedgeDeploymentService> apiProvider,
      ControllerProvider<Device> keyProvider) {
    return new UploadServiceProvider(component, apiProvider, keyProvider);
  }

  public static UploadService provide(ScanServiceModule component,
      WedgeDeploymentService apiService, Device key) {
    return Checks.checkNotNull(component.provideUploadService(apiService, key));
  }
}
