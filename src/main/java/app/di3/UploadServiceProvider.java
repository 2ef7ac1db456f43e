/*
 * Dagger factory that builds UploadService through the module's provideUploadService, giving it a
 * WedgeDeploymentService and a Device fetched from their providers on every get().
 */
package app.di3;

import com.belritra.cloud.UploadService;

import device.Device;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import wedge3.WedgeDeploymentService;

public final class UploadServiceProvider implements Factory<UploadService> {
  private final ScanServiceModule component;

  private final Provider<WedgeDeploymentService> apiProvider;

  /**
   * Provides the Device passed as the second argument, which provide calls key.
   */
  private final Provider<Device> keyProvider;

  public UploadServiceProvider(ScanServiceModule component,
      Provider<WedgeDeploymentService> apiProvider,
      Provider<Device> keyProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public UploadService get() {
    return provide(component, apiProvider.get(), keyProvider.get());
  }

  public static UploadServiceProvider create(ScanServiceModule component,
      Provider<WedgeDeploymentService> apiProvider,
      Provider<Device> keyProvider) {
    return new UploadServiceProvider(component, apiProvider, keyProvider);
  }

  public static UploadService provide(ScanServiceModule component,
      WedgeDeploymentService apiService, Device key) {
    // checkNotNull throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(component.provideUploadService(apiService, key));
  }
}
