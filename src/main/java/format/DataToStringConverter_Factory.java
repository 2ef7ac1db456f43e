package format;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DataToStringConverter (app.barcode.format.DataToStringConverter): builds one from its constructor's
 * dependencies on each get().
 */
public final class DataToStringConverter_Factory implements Factory<app.barcode.format.DataToStringConverter> {
  public DataToStringConverter_Factory() {

  }

  @Override
  public app.barcode.format.DataToStringConverter get() {
    return new app.barcode.format.DataToStringConverter();
  }

  public static DataToStringConverter_Factory create() {
    return new DataToStringConverter_Factory();
  }
}
