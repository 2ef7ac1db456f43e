package barcodecount;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeCountListener (app.barcodecount.BarcodeCountListener): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeCountCapture_Factory implements Factory<app.barcodecount.BarcodeCountListener> {
  private final Provider<app.barcodecount.data.BarcodeCountRepository> repositoryProvider;

  public BarcodeCountCapture_Factory(Provider<app.barcodecount.data.BarcodeCountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public app.barcodecount.BarcodeCountListener get() {
    return new app.barcodecount.BarcodeCountListener(repositoryProvider.get());
  }

  public static BarcodeCountCapture_Factory create(Provider<app.barcodecount.data.BarcodeCountRepository> repositoryProvider) {
    return new BarcodeCountCapture_Factory(repositoryProvider);
  }
}
