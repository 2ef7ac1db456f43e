package overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of AlviViaOverlayUseCase (app.overlay4.AlviViaOverlayUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class AlviViaOverlayUseCase_Factory implements Factory<app.overlay4.AlviViaOverlayUseCase> {
  private final Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider;

  private final Provider<app.scanner.ui.AlviViaFactory> overlayFactoryProvider;

  private final Provider<theme.styles.ButtonStyleFactory> brushFactoryProvider;

  private final Provider<batch.domain.TimestampTracker> barcodeTapListenerProvider;

  private final Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider;

  private final Provider<batch.domain.BarcodeBlacklist> batchScanBlacklistUseCaseProvider;

  public AlviViaOverlayUseCase_Factory(Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.scanner.ui.AlviViaFactory> overlayFactoryProvider, Provider<theme.styles.ButtonStyleFactory> brushFactoryProvider, Provider<batch.domain.TimestampTracker> barcodeTapListenerProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<batch.domain.BarcodeBlacklist> batchScanBlacklistUseCaseProvider) {
    this.dataCaptureViewProviderProvider = dataCaptureViewProviderProvider;
    this.overlayFactoryProvider = overlayFactoryProvider;
    this.brushFactoryProvider = brushFactoryProvider;
    this.barcodeTapListenerProvider = barcodeTapListenerProvider;
    this.filterTransformUseCaseProvider = filterTransformUseCaseProvider;
    this.batchScanBlacklistUseCaseProvider = batchScanBlacklistUseCaseProvider;
  }

  @Override
  public app.overlay4.AlviViaOverlayUseCase get() {
    return new app.overlay4.AlviViaOverlayUseCase(dataCaptureViewProviderProvider.get(), overlayFactoryProvider.get(), brushFactoryProvider.get(), barcodeTapListenerProvider.get(), filterTransformUseCaseProvider.get(), batchScanBlacklistUseCaseProvider.get());
  }

  public static AlviViaOverlayUseCase_Factory create(Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProviderProvider, Provider<app.scanner.ui.AlviViaFactory> overlayFactoryProvider, Provider<theme.styles.ButtonStyleFactory> brushFactoryProvider, Provider<batch.domain.TimestampTracker> barcodeTapListenerProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<batch.domain.BarcodeBlacklist> batchScanBlacklistUseCaseProvider) {
    return new AlviViaOverlayUseCase_Factory(dataCaptureViewProviderProvider, overlayFactoryProvider, brushFactoryProvider, barcodeTapListenerProvider, filterTransformUseCaseProvider, batchScanBlacklistUseCaseProvider);
  }
}
