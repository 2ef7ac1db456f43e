package com.belritra.datacapture.barcode.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Capture mode listener.
 * <p>
 * The NativeBarcodeCaptureListener defines a protocol for a listener, which is getting notified once something interesting has happened in the {@link NativeBarcodeCapture}.
 */
@DjinniGenerated
public abstract class NativeBarcodeCaptureListener {

    /**
     * Method is called when this mode starts being observed.
     */
    public abstract void onObservationStarted(NativeBarcodeCapture barcodeCapture);

    /**
     * Method is called when this mode stops being observed.
     */
    public abstract void onObservationStopped(NativeBarcodeCapture barcodeCapture);

    /**
     * Method is called every time the session has been updated for a processed frame.
     */
    public abstract void onSessionUpdated(NativeBarcodeCapture barcodeCapture, NativeBarcodeCaptureSession session, NativeFrameData frameData);

    /**
     * Method is called when barcodes have been scanned in a processed frame.
     * <p>
     * The {@link NativeBarcodeCaptureSession} provides access to the currently processed barcodes.
     */
    public abstract void onScan(NativeBarcodeCapture barcodeCapture, NativeBarcodeCaptureSession session, NativeFrameData frameData);
}
