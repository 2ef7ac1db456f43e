/*
 * Turns a DoubleArray into an appendable buffer that counts the passed-in values as already
 * filled. It grows by copying, and toArray returns a copy trimmed to the filled count.
 */
package collections

internal class DoubleBuffer(bufferWithData: DoubleArray) : GrowableBuffer<DoubleArray>() {
    private var data = bufferWithData
    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // For example, with 10 slots and 11 required, the buffer grows to 20.
            data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    override fun size(): Int = size

    fun append(c: Double) {
        // Default capacity leaves room for one more element
        ensureCapacity()
        data[size()] = c
        ++size
    }

    override fun toArray(): DoubleArray = data.copyOf(size())
}
