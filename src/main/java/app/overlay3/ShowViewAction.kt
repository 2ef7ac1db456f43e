/*
 * Callback that makes the passed view visible; its (View) -> Unit type matches what
 * OneShotLayoutListener accepts.
 */
package app.overlay3

import android.view.View
import com.belritra.datacapture.core.internal.sdk.ui.overlay.b_2

internal class ShowViewAction(private val overlay: LabelOverlay, host: b_2) : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = View.VISIBLE
    }
}
