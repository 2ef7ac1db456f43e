/*
 * Adapts a no-argument action into a view callback, ignoring the view and discarding the result.
 */
package app.overlay5

import com.belritra.datacapture.core.ui.DataCaptureView

class CaptureViewCallback(
    private val action: () -> Any
) : Function1<DataCaptureView, Unit> {

    override fun invoke(view: DataCaptureView) {
        action.invoke()
    }
}
