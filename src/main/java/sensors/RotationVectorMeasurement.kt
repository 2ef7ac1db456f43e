/*
 * Holds a timestamped four-component rotation vector in the order the caller gives, scalar first,
 * and passes the four values on to the native type.
 */
package sensors

import com.belritra.datacapture.core.internal.sdk.capture.NativeImuDataRotationVectorAndroid

internal class RotationVectorMeasurement(private val value: FloatArray, private val timestamp: Long) {

    /**
     * Reads indices 0 to 3, so value needs at least four entries.
     */
    fun toNativeRotationVector(): NativeImuDataRotationVectorAndroid =
        NativeImuDataRotationVectorAndroid(
            value[0],
            value[1],
            value[2],
            value[3],
            timestamp)
}
