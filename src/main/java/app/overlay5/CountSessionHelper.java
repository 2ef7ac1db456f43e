/*
 * Calls handleBarcodeCount on the given CloseScannerUseCase, passing the data and BarcodeCount
 * unchanged and fixing the boolean flag to true.
 */
package app.overlay5;

import app.countdata.SettingsAction;
import app.countsession.CloseScannerUseCase;
import com.belritra.datacapture.barcode.count.capture.BarcodeCount;

public abstract class CountSessionHelper {

    public static void resumeWithCount(CloseScannerUseCase theHelper, SettingsAction barcodeData, BarcodeCount barcodeCount) {
        theHelper.handleBarcodeCount(barcodeData, barcodeCount, true);
    }
}
