/*
 * Declares a single millisecond uptime reading for implementations to supply.
 */
package app.inject

interface UptimeProvider {

    fun uptimeMillis(): Long

}
