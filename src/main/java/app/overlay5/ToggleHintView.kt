/*
 * Preview view whose image is replaced by a newly created toggle drawable matching the torch state
 * on each call.
 */
package app.overlay5

import android.content.Context

class ToggleHintView(private val context: Context) : MiniPreviewView(context) {
    fun setTorchEnabled(isTorchEnabled: Boolean) =
        setImage(PreviewDrawables.createToggleDrawable(context, isTorchEnabled))

}
