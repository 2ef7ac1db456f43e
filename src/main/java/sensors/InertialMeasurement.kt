/*
 * Holds one timestamped three-axis inertial reading and turns it into the native measurement type.
 */
package sensors

import com.belritra.datacapture.core.internal.sdk.capture.NativeInertialMeasurementAndroid
import com.belritra.datacapture.core.internal.sdk.capture.NativeInertialMeasurementType

internal class InertialMeasurement(
    val type: NativeInertialMeasurementType,
    private val value: FloatArray,
    private val timestamp: Long,
) {

    /**
     * Reads only indices 0 to 2, so value needs at least three entries or this throws.
     */
    fun toNativeMeasurement(): NativeInertialMeasurementAndroid =
        NativeInertialMeasurementAndroid(
            value[0],
            value[1],
            value[2],
            timestamp
        )
}
