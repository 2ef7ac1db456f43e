/*
 * Chooses the torch button bitmap for a given torch state and enabled flag. The choice comes from
 * four bitmaps that are converted once, at construction, from the defaults object.
 */
package app.torch

import bitmap.BitmapHelper
import torchcontrol.TorchControl
import android.graphics.Bitmap
import com.belritra.datacapture.core.I2_2
import com.belritra.datacapture.core.S2
import com.belritra.datacapture.core.source.TorchState

class TorchIcons(private val defaults: I2_2 = I2_2()) {
    /**
     * All four conversions run eagerly in the constructor, before the first getIcon call.
     */
    private var torchOnBitmap = BitmapHelper.toBitmap(defaults.c())
    private var torchOnAltBitmap = BitmapHelper.toBitmap(defaults.d())
    private var torchOffBitmap = BitmapHelper.toBitmap(defaults.a())
    private var torchOffAltBitmap = BitmapHelper.toBitmap(defaults.b())

    private var listener: S2? = null

    fun setListener(listener: TorchControl.TorchListener?) {
        this.listener = listener
    }

    fun getIcon(
        torchState: TorchState,
        enabled: Boolean,
    ): Bitmap? =
        when (torchState) {
            // A false enabled flag selects the plain bitmap, and true selects the Alt one.
            TorchState.ON -> if (!enabled) torchOnBitmap else torchOnAltBitmap
            TorchState.OFF -> if (!enabled) torchOffBitmap else torchOffAltBitmap
            // AUTO has no bitmaps of its own and reuses the off pair.
            TorchState.AUTO -> if (!enabled) torchOffBitmap else torchOffAltBitmap
        }
}
