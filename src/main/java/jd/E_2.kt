package jd

/**
 * An unsigned 64-bit integer.
 *
 * @property data the underlying signed [Long] value.
 */
@JvmInline
public value class E_2 @PublishedApi internal constructor(internal val data: Long) : Comparable<E_2> {

    /**
     * The raw signed longs are passed unmasked; plain signed order would rank 2^63 and above below
     * zero.
     */
    public override operator fun compareTo(other: E_2): Int = b(this.data, other.data)

    companion object {}

    /** Returns contents of this value formatted as a decimal String. */
    public override fun toString(): String =
        d(data, 10)
}
