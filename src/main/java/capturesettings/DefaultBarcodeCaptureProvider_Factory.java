package capturesettings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultBarcodeCaptureProvider (app.barcode.capture.DefaultBarcodeCaptureProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class DefaultBarcodeCaptureProvider_Factory implements Factory<app.barcode.capture.DefaultBarcodeCaptureProvider> {

  public DefaultBarcodeCaptureProvider_Factory() {

  }

  @Override
  public app.barcode.capture.DefaultBarcodeCaptureProvider get() {
    return new app.barcode.capture.DefaultBarcodeCaptureProvider();
  }

  public static DefaultBarcodeCaptureProvider_Factory create() {
    return new DefaultBarcodeCaptureProvider_Factory();
  }
}
