package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import java.lang.ref.WeakReference

/**
 * [SensorEventListener] that forwards events to an [InertialSensorSource] held by weak reference.
 */
internal class SensorEventForwarder(
    owner: InertialSensorSource
) : SensorEventListener {
    private val ownerRef = WeakReference(owner)

    override fun onSensorChanged(event: SensorEvent) {
        // After the source is collected, events are dropped silently while the forwarder stays
        // registered.
        ownerRef.get()?.let { InertialSensorSource.dispatchSensorEvent(it, event) }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Not used in this implementation.
    }
}
