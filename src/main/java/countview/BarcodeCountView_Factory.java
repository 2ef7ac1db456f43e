package countview;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountViewFactory (barcodecountview.BarcodeCountViewFactory): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountView_Factory implements Factory<barcodecountview.BarcodeCountViewFactory> {
  private final Provider<app.barcodecount.BarcodeCountHolder> barcodeCountHolderProvider;

  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  public BarcodeCountView_Factory(Provider<app.barcodecount.BarcodeCountHolder> barcodeCountHolderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    this.barcodeCountHolderProvider = barcodeCountHolderProvider;
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
  }

  @Override
  public barcodecountview.BarcodeCountViewFactory get() {
    return new barcodecountview.BarcodeCountViewFactory(barcodeCountHolderProvider.get(), dataCaptureContextUseCaseProvider.get());
  }

  public static BarcodeCountView_Factory create(Provider<app.barcodecount.BarcodeCountHolder> barcodeCountHolderProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider) {
    return new BarcodeCountView_Factory(barcodeCountHolderProvider, dataCaptureContextUseCaseProvider);
  }
}
