package export;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of GmtDateFormatter (app.export.GmtDateFormatter): builds one from its constructor's
 * dependencies on each get().
 */
public final class GmtDateFormatter_Factory implements Factory<app.export.GmtDateFormatter> {
  public GmtDateFormatter_Factory() {

  }

  @Override
  public app.export.GmtDateFormatter get() {
    return new app.export.GmtDateFormatter();
  }

  public static GmtDateFormatter_Factory create() {
    return new GmtDateFormatter_Factory();
  }
}
