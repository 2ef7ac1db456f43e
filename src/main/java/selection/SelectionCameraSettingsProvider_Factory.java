package selection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DataCaptureContextSource (app.cylator.barcode.DataCaptureContextSource): builds one from its constructor's
 * dependencies on each get().
 */
public final class SelectionCameraSettingsProvider_Factory implements Factory<app.cylator.barcode.DataCaptureContextSource> {

  public SelectionCameraSettingsProvider_Factory() {

  }

  @Override
  public app.cylator.barcode.DataCaptureContextSource get() {
    return new app.cylator.barcode.DataCaptureContextSource();
  }

  public static SelectionCameraSettingsProvider_Factory create() {
    return new SelectionCameraSettingsProvider_Factory();
  }
}
