package camera;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of CameraManagerImpl (camera.CameraManagerImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class CameraManager_Factory implements Factory<camera.CameraManagerImpl> {
  private final Provider<camera.CameraProvider> cameraProviderProvider;

  public CameraManager_Factory(Provider<camera.CameraProvider> cameraProviderProvider) {
    this.cameraProviderProvider = cameraProviderProvider;
  }

  @Override
  public camera.CameraManagerImpl get() {
    return new camera.CameraManagerImpl(cameraProviderProvider.get());
  }

  public static CameraManager_Factory create(Provider<camera.CameraProvider> cameraProviderProvider) {
    return new CameraManager_Factory(cameraProviderProvider);
  }
}
