package ui;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DataCaptureViewFactory (app.scanner.ui.DataCaptureViewFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class DataCaptureViewFactory_Factory implements Factory<app.scanner.ui.DataCaptureViewFactory> {
  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  public DataCaptureViewFactory_Factory(Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
  }

  @Override
  public app.scanner.ui.DataCaptureViewFactory get() {
    return new app.scanner.ui.DataCaptureViewFactory(dataCaptureContextUseCaseProvider.get());
  }

  public static DataCaptureViewFactory_Factory create(Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    return new DataCaptureViewFactory_Factory(dataCaptureContextUseCaseProvider);
  }
}
