/*
 * Turns the screen's current rotation into a DeviceOrientation by combining the default display's
 * rotation with the device's native orientation through RotationMapper, then folding in the
 * caller's extension rotation.
 */
package orientation

import appcontext.AppContextProvider
import display.DisplayRotation
import rotation.RotationMapper
import android.content.Context
import android.view.WindowManager
import com.belritra.datacapture.core.ui.orientation.DeviceOrientation

class OrientationResolver {

    fun resolveOrientation(extensionRotation: Int): DeviceOrientation {
        val context = AppContextProvider.getContext()

        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // This is one of the Surface.ROTATION_ constants, counted from the device's natural
        // orientation, so it needs the native orientation to be read correctly.
        val displayRotation = windowManager.defaultDisplay.rotation
        val nativeRotation = DisplayRotation.getNativeOrientation(context)

        val adjustedRotation = RotationMapper.adjustRotation(
            nativeOrientation = nativeRotation,
            currentRotation = displayRotation
        )

        return RotationMapper.toDeviceOrientation(
            rotation = adjustedRotation,
            extensionRotation = extensionRotation
        )
    }
}
