/*
 * Low-battery flag plus add and remove registration of Boolean callbacks.
 */
package app.batterysaving

interface BatterySavingManager {
    val isBatteryLow: Boolean
    fun addListener(listener: (Boolean) -> Unit): Boolean
    fun removeListener(listener: (Boolean) -> Unit): Boolean
}
