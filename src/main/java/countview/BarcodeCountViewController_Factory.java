package countview;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountViewProvider (barcodecountview.BarcodeCountViewProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountViewController_Factory implements Factory<barcodecountview.BarcodeCountViewProvider> {
  private final Provider<android.content.Context> contextProvider;

  private final Provider<barcodecountview.BarcodeCountViewFactory> barcodeCountViewFactoryProvider;

  public BarcodeCountViewController_Factory(Provider<android.content.Context> contextProvider, Provider<barcodecountview.BarcodeCountViewFactory> barcodeCountViewFactoryProvider) {
    this.contextProvider = contextProvider;
    this.barcodeCountViewFactoryProvider = barcodeCountViewFactoryProvider;
  }

  @Override
  public barcodecountview.BarcodeCountViewProvider get() {
    return new barcodecountview.BarcodeCountViewProvider(contextProvider.get(), barcodeCountViewFactoryProvider.get());
  }

  public static BarcodeCountViewController_Factory create(Provider<android.content.Context> contextProvider, Provider<barcodecountview.BarcodeCountViewFactory> barcodeCountViewFactoryProvider) {
    return new BarcodeCountViewController_Factory(contextProvider, barcodeCountViewFactoryProvider);
  }
}
