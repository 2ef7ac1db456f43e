/*
 * Attaches the images overlay to the given host and then makes the invoked view visible, so the
 * view is shown only after the attach has run.
 */
package app.overlay5

import android.view.View
import com.belritra.datacapture.core.internal.sdk.ui.overlay.b_2

internal class ShowOverlayViewAction(
    private val overlay: ImagesOverlay,
    private val overlayHost: b_2
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        ImagesOverlay.attach(overlay, overlayHost)
        view.visibility = View.VISIBLE
    }
}
