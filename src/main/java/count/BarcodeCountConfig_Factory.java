package count;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountCameraSettingsSource (app.barcodecount.BarcodeCountCameraSettingsSource): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountConfig_Factory implements Factory<app.barcodecount.BarcodeCountCameraSettingsSource> {
  public BarcodeCountConfig_Factory() {
  }

  @Override
  public app.barcodecount.BarcodeCountCameraSettingsSource get() {
    return new app.barcodecount.BarcodeCountCameraSettingsSource();
  }

  public static BarcodeCountConfig_Factory create() {
    return new BarcodeCountConfig_Factory();
  }
}
