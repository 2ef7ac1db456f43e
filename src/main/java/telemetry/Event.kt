/*
 * Sealed base that stamps each event with wall-clock milliseconds.
 */
package telemetry

sealed class Event {
    private val timestampMillis: Long = System.currentTimeMillis()
}
