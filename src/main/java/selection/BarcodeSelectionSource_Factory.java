package selection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DataCaptureContextCreator (app.cylator.barcode.DataCaptureContextCreator): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeSelectionSource_Factory implements Factory<app.cylator.barcode.DataCaptureContextCreator> {
  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  public BarcodeSelectionSource_Factory(Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
  }

  @Override
  public app.cylator.barcode.DataCaptureContextCreator get() {
    return new app.cylator.barcode.DataCaptureContextCreator(dataCaptureContextUseCaseProvider.get());
  }

  public static BarcodeSelectionSource_Factory create(Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    return new BarcodeSelectionSource_Factory(dataCaptureContextUseCaseProvider);
  }
}
