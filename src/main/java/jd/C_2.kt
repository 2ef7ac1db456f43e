package jd

/**
 * An unsigned 32-bit integer.
 *
 * @property data the underlying signed [Int] value.
 */
@JvmInline
public value class C_2 @PublishedApi internal constructor(internal val data: Int) : Comparable<C_2> {

    /**
     * The raw signed values are passed unmasked; plain signed order would rank 2^31 and above
     * below zero.
     */
    public override operator fun compareTo(other: C_2): Int = a(this.data, other.data)

    companion object {}

    /** Returns contents of this value formatted as a decimal String. */
    public override fun toString(): String =
        (data.toLong() and 0xFFFFFFFFL).toString()
}
