package co.quavinia.syremex.services.time

/**
 * The current time in milliseconds, replaceable where a fixed clock is wanted.
 */
interface TimeProvider {
    fun getCurrentTime(): Long
}

class DefaultTimeProvider : TimeProvider {
    override fun getCurrentTime(): Long = System.currentTimeMillis()
}
