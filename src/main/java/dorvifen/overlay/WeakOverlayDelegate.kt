/*
 * Lets the listener chain reach BasicOverlay.listener without holding the overlay strongly, and
 * reads the listener on every call so later changes take effect. If the overlay is gone or has no
 * listener, taps do nothing and brushes are null.
 */
package dorvifen.overlay

import app.label2.CapturedLabel
import app.label2.CapturedLabelField
import java.lang.ref.WeakReference
import com.belritra.datacapture.core.ui.style.Brush

internal class WeakOverlayDelegate(
    owner: BasicOverlay
) : BasicOverlayListener {
    private val ownerRef = WeakReference<BasicOverlay>(owner)

    override fun onLabelTapped(overlay: BasicOverlay, label: CapturedLabel) {
        return ownerRef.get()?.listener?.onLabelTapped(overlay, label) ?: Unit
    }

    override fun brushForLabel(overlay: BasicOverlay, label: CapturedLabel): Brush? {
        return ownerRef.get()?.listener?.brushForLabel(overlay, label)
    }

    override fun brushForField(
        overlay: BasicOverlay,
        field: CapturedLabelField,
        label: CapturedLabel
    ): Brush? {
        return ownerRef.get()?.listener?.brushForField(overlay, field, label)
    }
}
