package scanviewmodel;

import app.injection.ViewModelFactory;
import app.scanner.ui.DataCaptureViewProvider;
import barcodecountview.BarcodeCountViewProvider;
import com.belritra.scanning.scan.presentation.MainScanFragment;

/**
 * Dagger members injector of MainScanFragment: sets its @Inject fields.
 */
public final class MainScanFragment_MembersInjector {

  private MainScanFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(MainScanFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataCaptureViewProvider(MainScanFragment instance,
      DataCaptureViewProvider dataCaptureViewProvider) {
    instance.dataCaptureViewProvider = dataCaptureViewProvider;
  }

  public static void injectBarcodeCountViewController(MainScanFragment instance,
      BarcodeCountViewProvider barcodeCountViewProvider) {
    instance.barcodeCountViewProvider = barcodeCountViewProvider;
  }
}
