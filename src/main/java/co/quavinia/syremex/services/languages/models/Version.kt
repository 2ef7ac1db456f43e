package co.quavinia.syremex.services.languages.models

/**
 * A dotted version such as 1.2.3, compared part by part; a missing part counts as 0.
 */
data class Version(val parts: List<Int>) : Comparable<Version> {

    constructor(vararg parts: Int) : this(parts.toList())

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compared = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compared != 0) return compared
        }
        return 0
    }

    /**
     * Major and minor as a number: 1.2.3 gives 1.2.
     */
    fun toFloat(): Float = "${parts.getOrElse(0) { 0 }}.${parts.getOrElse(1) { 0 }}".toFloat()

    override fun toString(): String = parts.joinToString(".")

    companion object {
        fun parse(parts: List<Int>): Version = Version(parts)
    }
}
