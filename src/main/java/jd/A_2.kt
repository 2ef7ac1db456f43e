package jd

/**
 * An unsigned 8-bit integer.
 *
 * @property data the underlying signed [Byte] value.
 */
@JvmInline
public value class A_2 @PublishedApi internal constructor(internal val data: Byte) : Comparable<A_2> {

    /**
     * Masking with 0xFF compares as unsigned, so byte -1 (255) sorts above 1.
     */
    override operator fun compareTo(other: A_2): Int =
        (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    companion object {}

    /** Returns contents of this value formatted as a decimal String. */
    public override fun toString(): String =
        (data.toInt() and 0xff).toString()
}
