/*
 * An image button that reflects the active camera position. A user-facing camera marks it selected
 * and shows the rear icon. Any other position clears the selection and shows the front icon, which
 * is also the icon it starts with.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import com.belritra.datacapture.core.source.CameraPosition
import app.overlay5.DrawableResourceIds

class ValroTixViewCameraSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ImageButton(context, attrs, defStyle) {

    init {
        setImageResource(DrawableResourceIds.camera_front_icon)
    }

    fun setCameraPosition(cameraPosition: CameraPosition) {
        // The selected state and the icon are both derived from the same position, so they always
        // change together.
        isSelected = cameraPosition == CameraPosition.USER_FACING
        val imageRes =
            when (cameraPosition) {
                CameraPosition.USER_FACING -> DrawableResourceIds.camera_rear_icon
                else -> DrawableResourceIds.camera_front_icon
            }
        setImageResource(imageRes)
    }
}
