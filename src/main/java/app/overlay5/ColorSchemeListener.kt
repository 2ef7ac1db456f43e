/*
 * Passes overlay color, visibility and refresh events on to a scan overlay and its presenter. The
 * overlay is held through a weak reference, so once it has been collected every callback returns
 * without effect. Clear and refresh requests both trigger the same presenter refresh, whatever
 * their flag.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme
import java.lang.ref.WeakReference

internal class ColorSchemeListener(owner: ScanOverlay) : OverlayColorListener {
    private val ownerRef: WeakReference<ScanOverlay> = WeakReference(owner)

    override fun onClearRequested(enabled: Boolean) {
        ownerRef.get()?.getPresenter()?.refresh()
    }

    override fun onAccessibleModeChanged(isAccessible: Boolean) {
        val owner = ownerRef.get() ?: return
        // True selects the accessible scheme and false the default one. The same scheme goes first
        // to the overlay and then to the presenter.
        val scheme = if (isAccessible) NativeBarcodeCountBasicOverlayColorScheme.ACCESSIBLE else NativeBarcodeCountBasicOverlayColorScheme.DEFAULT
        ScanOverlay.overlayOf(owner).setColorScheme(scheme)
        ownerRef.get()?.getPresenter()?.setColorScheme(scheme)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        val owner = ownerRef.get() ?: return
        ScanOverlay.setOverlayVisibility(owner, visible)
    }

    override fun onRefreshRequested(enabled: Boolean) {
        ownerRef.get()?.getPresenter()?.refresh()
    }
}
