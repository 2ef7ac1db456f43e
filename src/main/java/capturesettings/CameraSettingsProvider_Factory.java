package capturesettings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of CameraSettingsProvider (app.barcode.capture.CameraSettingsProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class CameraSettingsProvider_Factory implements Factory<app.barcode.capture.CameraSettingsProvider> {

  public CameraSettingsProvider_Factory() {

  }

  @Override
  public app.barcode.capture.CameraSettingsProvider get() {
    return new app.barcode.capture.CameraSettingsProvider();
  }

  public static CameraSettingsProvider_Factory create() {
    return new CameraSettingsProvider_Factory();
  }
}
