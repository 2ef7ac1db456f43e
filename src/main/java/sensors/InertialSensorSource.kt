/*
 * Turns Android motion sensor events into inertial measurements for a listener. On construction it
 * looks up the default accelerometer, gyroscope, gravity and rotation vector sensors.
 * setSensorsEnabled registers one shared forwarder for all of them, or unregisters it. The
 * forwarder holds this source weakly and hands each event to dispatchSensorEvent, which builds a
 * measurement by sensor type and calls the listener. Accelerometer and gravity readings are
 * rescaled to inverted g units, gyroscope readings pass through unchanged, and rotation vectors
 * are reordered scalar first.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import appcontext.AppContextProvider
import com.belritra.datacapture.core.internal.sdk.capture.NativeInertialMeasurementType

internal class InertialSensorSource(
    private val listener: Listener,
) {

    interface Listener {
        fun onMeasurement(measurement: InertialMeasurement)

        fun onRotationVector(measurement: RotationVectorMeasurement)
    }

    private val sensorManager: SensorManager? =
        AppContextProvider.appContext.getSystemService(SensorManager::class.java)

    /**
     * mapNotNull drops any sensor the device lacks, and with no SensorManager the list is empty,
     * so enabling then registers nothing.
     */
    private val sensors: List<Sensor> = sensorManager?.run {
        listOf(
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_GRAVITY,
            Sensor.TYPE_ROTATION_VECTOR
        ).mapNotNull { getDefaultSensor(it) }
    } ?: listOf()

    /**
     * Created once and reused, so unregistering removes the same listener object that was
     * registered.
     */
    private val eventForwarder = SensorEventForwarder(this)

    fun setSensorsEnabled(enable: Boolean) {
        if (enable) {
            sensors.forEach {
                // 10 ms sampling period, no batching delay
                sensorManager?.registerListener(
                    eventForwarder,
                    it,
                    10000,
                    0
                )
            }
        } else {
            sensors.forEach {
                sensorManager?.unregisterListener(eventForwarder, it)
            }
        }
    }

    companion object {
        private const val GRAVITATIONAL_CONSTANT: Float = 9.81f

        @JvmStatic
        fun dispatchSensorEvent(source: InertialSensorSource, event: SensorEvent) {
            val timestamp: Long = event.timestamp
            // Events from any other sensor type match no branch and reach no callback.
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    source.listener.onMeasurement(
                        InertialMeasurement(
                            NativeInertialMeasurementType.ACCELEROMETER,
                            FloatArray(3) { event.values[it] }.toGravitySpace(),
                            timestamp
                        )
                    )
                }

                Sensor.TYPE_GYROSCOPE -> {
                    source.listener.onMeasurement(
                        InertialMeasurement(
                            NativeInertialMeasurementType.GYROSCOPE,
                            FloatArray(3) { event.values[it] },
                            timestamp
                        )
                    )
                }

                Sensor.TYPE_GRAVITY -> {
                    source.listener.onMeasurement(
                        InertialMeasurement(
                            NativeInertialMeasurementType.GRAVITY,
                            FloatArray(3) { event.values[it] }.toGravitySpace(),
                            timestamp
                        )
                    )
                }

                Sensor.TYPE_ROTATION_VECTOR -> {
                    source.listener.onRotationVector(
                        RotationVectorMeasurement(
                            // Scalar component (values[3]) moved to the front
                            event.values.let { floatArrayOf(it[3], it[0], it[1], it[2]) },
                            timestamp
                        )
                    )
                }
            }
        }

        // Converts m/s² into units of g with the sign inverted.
        private fun FloatArray.toGravitySpace(): FloatArray {
            // For example, 9.81 becomes 9.81 / -9.81 = -1.0, and -4.905 becomes 0.5.
            return FloatArray(size) { this[it] / -GRAVITATIONAL_CONSTANT }
        }
    }
}
