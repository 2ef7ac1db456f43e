package jd

/**
 * An array of unsigned ints.
 *
 * @property storage the underlying [IntArray] containing the data of this [D_2].
 */
@JvmInline
public value class D_2 @PublishedApi internal constructor(private val storage: IntArray) : Collection<C_2> {

    /**
     * Creates a new array of the specified [size], with all elements initialized to zero.
     */
    public constructor(size: Int) : this(IntArray(size))

    /**
     * Indices outside 0 until size throw from the backing array.
     */
    public operator fun get(index: Int): C_2 = C_2(storage[index])

    public operator fun set(index: Int, value: C_2) {
        storage[index] = value.data
    }

    override fun contains(element: C_2): Boolean {
        return storage.contains(element.data)
    }

    override fun containsAll(elements: Collection<C_2>): Boolean {
        // Each element's type is checked, so a collection holding anything else returns false
        // instead of failing a cast.
        return (elements as Collection<*>).all { it is C_2 && storage.contains(it.data) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override operator fun iterator(): Iterator<C_2> {
        return a_2(storage)
    }

    override fun toString() = "UIntArray(storage=${storage.contentToString()})"

    override val size: Int
        get() = storage.size

    private class a_2(private val array: IntArray) : Iterator<C_2> {
        private var b = 0

        fun b(): C_2 {
            // Reading past the end throws, with the failing index in the message.
            if (b >= array.size) throw NoSuchElementException(b.toString())
            return C_2(array[b++])
        }

        override fun hasNext(): Boolean = b < array.size

        override fun next(): C_2 = b()
    }
}
