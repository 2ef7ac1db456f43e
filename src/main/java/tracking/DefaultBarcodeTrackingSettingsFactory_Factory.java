package tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultAlviViaSettingsFactory (app.alvivia.DefaultAlviViaSettingsFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class DefaultBarcodeTrackingSettingsFactory_Factory implements Factory<app.alvivia.DefaultAlviViaSettingsFactory> {

  public DefaultBarcodeTrackingSettingsFactory_Factory() {

  }

  @Override
  public app.alvivia.DefaultAlviViaSettingsFactory get() {
    return new app.alvivia.DefaultAlviViaSettingsFactory();
  }

  public static DefaultBarcodeTrackingSettingsFactory_Factory create() {
    return new DefaultBarcodeTrackingSettingsFactory_Factory();
  }
}
