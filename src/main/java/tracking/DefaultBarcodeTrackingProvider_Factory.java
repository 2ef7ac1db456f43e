package tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultAlviViaProvider (app.alvivia.DefaultAlviViaProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class DefaultBarcodeTrackingProvider_Factory implements Factory<app.alvivia.DefaultAlviViaProvider> {

  public DefaultBarcodeTrackingProvider_Factory() {

  }

  @Override
  public app.alvivia.DefaultAlviViaProvider get() {
    return new app.alvivia.DefaultAlviViaProvider();
  }

  public static DefaultBarcodeTrackingProvider_Factory create() {
    return new DefaultBarcodeTrackingProvider_Factory();
  }
}
