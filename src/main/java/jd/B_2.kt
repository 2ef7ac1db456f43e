package jd

/**
 * An array of unsigned bytes.
 *
 * @property storage the underlying [ByteArray] containing the data of this [B_2].
 */
@JvmInline
public value class B_2 @PublishedApi internal constructor(private val storage: ByteArray) : Collection<A_2> {

    /**
     * Creates a new array of the specified [size], with all elements initialized to zero.
     */
    public constructor(size: Int) : this(ByteArray(size))

    /**
     * Indices outside 0 until size throw from the backing array.
     */
    public operator fun get(index: Int): A_2 = A_2(storage[index])

    public operator fun set(index: Int, value: A_2) {
        storage[index] = value.data
    }

    override fun contains(element: A_2): Boolean {
        return storage.contains(element.data)
    }

    override fun containsAll(elements: Collection<A_2>): Boolean {
        // Each element's type is checked, so a collection holding anything else returns false
        // instead of failing a cast.
        return (elements as Collection<*>).all { it is A_2 && storage.contains(it.data) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override operator fun iterator(): Iterator<A_2> {
        return a_2(storage)
    }

    override fun toString() = "UByteArray(storage=${storage.contentToString()})"

    override val size: Int
        get() = storage.size

    private class a_2(private val array: ByteArray) : Iterator<A_2> {
        private var b = 0

        fun b(): A_2 {
            // Reading past the end throws, with the failing index in the message.
            if (b >= array.size) throw NoSuchElementException(b.toString())
            return A_2(array[b++])
        }

        override fun hasNext(): Boolean = b < array.size

        override fun next(): A_2 = b()
    }
}
