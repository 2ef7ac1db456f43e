package barcodecount;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountUseCase (app.barcodecount.BarcodeCountUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountUseCase_Factory implements Factory<app.barcodecount.BarcodeCountUseCase> {
  private final Provider<app.barcodecount.data.BarcodeCountRepository> repositoryProvider;

  private final Provider<app.barcodecount.BarcodeCountListener> listenerProvider;

  private final Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

  private final Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  public BarcodeCountUseCase_Factory(Provider<app.barcodecount.data.BarcodeCountRepository> repositoryProvider, Provider<app.barcodecount.BarcodeCountListener> listenerProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listenerProvider = listenerProvider;
    this.dataCaptureContextUseCaseProvider = dataCaptureContextUseCaseProvider;
    this.filterTransformUseCaseProvider = filterTransformUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public app.barcodecount.BarcodeCountUseCase get() {
    return new app.barcodecount.BarcodeCountUseCase(repositoryProvider.get(), listenerProvider.get(), dataCaptureContextUseCaseProvider.get(), filterTransformUseCaseProvider.get(), configUseCaseProvider.get());
  }

  public static BarcodeCountUseCase_Factory create(Provider<app.barcodecount.data.BarcodeCountRepository> repositoryProvider, Provider<app.barcodecount.BarcodeCountListener> listenerProvider, Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider, Provider<filtering.FilterTransformUseCase> filterTransformUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider) {
    return new BarcodeCountUseCase_Factory(repositoryProvider, listenerProvider, dataCaptureContextUseCaseProvider, filterTransformUseCaseProvider, configUseCaseProvider);
  }
}
