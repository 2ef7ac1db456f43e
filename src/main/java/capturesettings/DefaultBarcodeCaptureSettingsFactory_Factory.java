package capturesettings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultBarcodeCaptureSettingsFactory (app.barcode.capture.DefaultBarcodeCaptureSettingsFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class DefaultBarcodeCaptureSettingsFactory_Factory implements Factory<app.barcode.capture.DefaultBarcodeCaptureSettingsFactory> {

  public DefaultBarcodeCaptureSettingsFactory_Factory() {

  }

  @Override
  public app.barcode.capture.DefaultBarcodeCaptureSettingsFactory get() {
    return new app.barcode.capture.DefaultBarcodeCaptureSettingsFactory();
  }

  public static DefaultBarcodeCaptureSettingsFactory_Factory create() {
    return new DefaultBarcodeCaptureSettingsFactory_Factory();
  }
}
