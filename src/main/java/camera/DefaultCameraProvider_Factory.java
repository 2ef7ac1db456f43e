package camera;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultCameraProvider (camera.DefaultCameraProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class DefaultCameraProvider_Factory implements Factory<camera.DefaultCameraProvider> {

  public DefaultCameraProvider_Factory() {

  }

  @Override
  public camera.DefaultCameraProvider get() {
    return new camera.DefaultCameraProvider();
  }

  public static DefaultCameraProvider_Factory create() {
    return new DefaultCameraProvider_Factory();
  }
}
