package tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ModeSource (app.alvivia.ModeSource): builds one from its constructor's
 * dependencies on each get().
 */
public final class TrackingCameraSettingsProvider_Factory implements Factory<app.alvivia.ModeSource> {

  public TrackingCameraSettingsProvider_Factory() {

  }

  @Override
  public app.alvivia.ModeSource get() {
    return new app.alvivia.ModeSource();
  }

  public static TrackingCameraSettingsProvider_Factory create() {
    return new TrackingCameraSettingsProvider_Factory();
  }
}
