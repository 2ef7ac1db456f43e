// Stand-in for the keyboard engine SDK's session-based data-capture configuration, which is not
// published: the screen dimensions of DimensionConfiguration plus the accelerometer switch.
package co.quavinia.syremex.core.keyboard.models

import com.google.gson.Gson

data class FLDataConfiguration(
    val dataAccelerometer: Boolean = false,
    val dataLayout: Boolean = false,
) : DimensionConfiguration() {

    override fun toJson(gson: Gson): String = gson.toJson(
        mapOf(
            "screenWidthPixels" to screenWidthPixels,
            "screenHeightPixels" to screenHeightPixels,
            "screenWidthMillimeters" to screenWidthMillimeters,
            "screenHeightMillimeters" to screenHeightMillimeters,
            "screenHeightBottomOffsetPixels" to screenHeightBottomOffsetPixels,
            "dataAccelerometer" to dataAccelerometer,
            "dataLayout" to dataLayout,
        )
    )
}
