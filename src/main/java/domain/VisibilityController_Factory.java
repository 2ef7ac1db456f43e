package domain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of VisibilityController (app.scan.domain.VisibilityController): builds one from its constructor's
 * dependencies on each get().
 */
public final class VisibilityController_Factory implements Factory<app.scan.domain.VisibilityController> {

  public VisibilityController_Factory() {

  }

  @Override
  public app.scan.domain.VisibilityController get() {
    return new app.scan.domain.VisibilityController();
  }

  public static VisibilityController_Factory create() {
    return new VisibilityController_Factory();
  }
}
