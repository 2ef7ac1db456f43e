/*
 * Holds a duration as float seconds and can be created only through the factories. Equality and
 * hashing compare the seconds value.
 */
package app.time

class TimeInterval private constructor(
    val seconds: Float
) {
    /**
     * Truncates toward zero, so 1.0005 s gives 1000 ms.
     */
    fun toMillis(): Long = (seconds * 1000).toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as TimeInterval

        return seconds == other.seconds
    }

    override fun hashCode() = seconds.hashCode()
    override fun toString() = "TimeInterval{duration=${seconds}s}"

    companion object {
        fun fromMillis(duration: Long) = TimeInterval(duration * 0.001f)
        fun fromSeconds(duration: Float) = TimeInterval(duration)
    }
}
