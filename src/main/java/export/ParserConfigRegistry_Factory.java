package export;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ParserConfigRegistry (app.export.ParserConfigRegistry): builds one from its constructor's
 * dependencies on each get().
 */
public final class ParserConfigRegistry_Factory implements Factory<app.export.ParserConfigRegistry> {
  public ParserConfigRegistry_Factory() {

  }

  @Override
  public app.export.ParserConfigRegistry get() {
    return new app.export.ParserConfigRegistry();
  }

  public static ParserConfigRegistry_Factory create() {
    return new ParserConfigRegistry_Factory();
  }
}
