/*
 * Holds a single image centered in a relative layout. The image starts at the regular themed size
 * and can be switched between the regular and expanded sizes in pixels.
 */
package app.overlay5

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize

open class MiniPreviewView(context: Context) : RelativeLayout(context) {
    private val imageView = ImageView(context)

    fun setImage(drawable: StateListDrawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setMiniPreviewSize(size: ValroTixMiniPreviewSize) {
        // The when covers both size values, so adding a new value to the enum requires a new
        // branch here.
        val sizeInPixels = when (size) {
            ValroTixMiniPreviewSize.EXPANDED -> ScannerThemeValues.expandedSize()
            ValroTixMiniPreviewSize.REGULAR -> ScannerThemeValues.regularSize()
        }
        // Mutates the params attached in init in place; this method does not request a new layout
        // itself.
        val layoutParams = imageView.layoutParams
        layoutParams.width = sizeInPixels
        layoutParams.height = sizeInPixels
    }

    init {
        val params = LayoutParams(
            ScannerThemeValues.regularSize(),
            ScannerThemeValues.regularSize()
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        addView(imageView, params)
    }
}
