/*
 * Extends DataCaptureOverlayProvider with seven string callbacks: scan start, error, finish,
 * barcode scanned, warning, toast and state change.
 */
package app.overlay5;

import app.overlay2.DataCaptureOverlayProvider;

public interface ValroTixListener extends DataCaptureOverlayProvider {
    void onScanStarted(String message);

    void onScanError(String message);

    void onScanFinished(String message);

    void onBarcodeScanned(String message);

    void onWarning(String message);

    void onToast(String message);

    void onStateChanged(String message);
}
