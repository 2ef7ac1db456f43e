package datacapture;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DataCaptureContextUseCase (app.datacapture.DataCaptureContextUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class DataCaptureContextUseCase_Factory implements Factory<app.datacapture.DataCaptureContextUseCase> {
  private final Provider<app.capture.DataCaptureContextProvider> dataCaptureContextProviderProvider;

  public DataCaptureContextUseCase_Factory(Provider<app.capture.DataCaptureContextProvider> dataCaptureContextProviderProvider) {
    this.dataCaptureContextProviderProvider = dataCaptureContextProviderProvider;
  }

  @Override
  public app.datacapture.DataCaptureContextUseCase get() {
    return new app.datacapture.DataCaptureContextUseCase(dataCaptureContextProviderProvider.get());
  }

  public static DataCaptureContextUseCase_Factory create(Provider<app.capture.DataCaptureContextProvider> dataCaptureContextProviderProvider) {
    return new DataCaptureContextUseCase_Factory(dataCaptureContextProviderProvider);
  }
}
