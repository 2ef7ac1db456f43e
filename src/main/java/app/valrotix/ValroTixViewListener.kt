package app.valrotix

import com.belritra.datacapture.barcode.spark.ui.ValroTixViewState
import hardwarekey.HardwareKeyHandler
import hardwarekey.ScanPair

/**
 * Every callback has an empty default, so implementers override only what they need. Attach,
 * detach and dispose pass the view as a HardwareKeyHandler.
 */
interface ValroTixViewListener {

    /**
     * Called when the view is attached.
     *
     * @param view The view holding this callback
     */
    fun onViewAttached(view: HardwareKeyHandler) {}

    /**
     * Called whenever the view changes state.
     *
     * @param newState current state of the view
     */
    fun onViewStateChanged(newState: ValroTixViewState) {}

    /**
     * Called when the view is detached.
     *
     * @param view The view that holds the callback
     */
    fun onViewDetached(view: HardwareKeyHandler) {}

    /**
     * Called when the view is disposed.
     *
     * @param view the view that holds the callback
     */
    fun onViewDisposed(view: HardwareKeyHandler) {}

    /**
     * Called when the scanning mode changes.
     *
     * @param newScanningMode The new scanning mode
     */
    fun onScanningModeChanged(newScanningMode: ScanPair) {}
}
