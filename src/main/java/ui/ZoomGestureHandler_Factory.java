package ui;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ZoomGestureHandler (app.scanner.ui.ZoomGestureHandler): builds one from its constructor's
 * dependencies on each get().
 */
public final class ZoomGestureHandler_Factory implements Factory<app.scanner.ui.ZoomGestureHandler> {

  public ZoomGestureHandler_Factory() {

  }

  @Override
  public app.scanner.ui.ZoomGestureHandler get() {
    return new app.scanner.ui.ZoomGestureHandler();
  }

  public static ZoomGestureHandler_Factory create() {
    return new ZoomGestureHandler_Factory();
  }
}
