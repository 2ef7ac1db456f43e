package ui;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DataCaptureViewProvider (app.scanner.ui.DataCaptureViewProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class DataCaptureViewProvider_Factory implements Factory<app.scanner.ui.DataCaptureViewProvider> {
  private final Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider;

  private final Provider<app.scanner.ui.DataCaptureViewFactory> dataCaptureViewFactoryProvider;

  private final Provider<app.scanner.ui.ZoomGestureHandler> zoomGestureHandlerProvider;

  private final Provider<android.content.Context> contextProvider;

  public DataCaptureViewProvider_Factory(Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider, Provider<app.scanner.ui.DataCaptureViewFactory> dataCaptureViewFactoryProvider, Provider<app.scanner.ui.ZoomGestureHandler> zoomGestureHandlerProvider, Provider<android.content.Context> contextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.dataCaptureViewFactoryProvider = dataCaptureViewFactoryProvider;
    this.zoomGestureHandlerProvider = zoomGestureHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public app.scanner.ui.DataCaptureViewProvider get() {
    return new app.scanner.ui.DataCaptureViewProvider(coroutineContextProvider.get(), dataCaptureViewFactoryProvider.get(), zoomGestureHandlerProvider.get(), contextProvider.get());
  }

  public static DataCaptureViewProvider_Factory create(Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider, Provider<app.scanner.ui.DataCaptureViewFactory> dataCaptureViewFactoryProvider, Provider<app.scanner.ui.ZoomGestureHandler> zoomGestureHandlerProvider, Provider<android.content.Context> contextProvider) {
    return new DataCaptureViewProvider_Factory(coroutineContextProvider, dataCaptureViewFactoryProvider, zoomGestureHandlerProvider, contextProvider);
  }
}
