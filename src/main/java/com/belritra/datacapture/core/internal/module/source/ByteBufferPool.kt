package com.belritra.datacapture.core.internal.module.source

import java.nio.ByteBuffer
import java.util.WeakHashMap

/**
 * Buffers are grouped by exact capacity; a request for 1024 bytes never gets a 2048-byte buffer.
 */
class ByteBufferPool {

    private val buffers: WeakHashMap<Int, MutableList<ByteBuffer>> = WeakHashMap()

    /**
     * Obtains a direct byte buffer with the given capacity
     *
     * Either we find an already used ByteBuffer in the buffer map
     * or we allocate a new direct one.
     *
     * @param capacity the capacity of the byte buffer
     * @return a direct ByteBuffer with the given capacity
     */
    fun obtain(capacity: Int) = buffers[capacity]?.removeLastOrNull() ?: ByteBuffer.allocateDirect(capacity)

    /**
     * Adds the given buffer to the buffer map if it is direct
     *
     * @param buffer the buffer to be stored
     */
    fun recycle(buffer: ByteBuffer) {
        // Non-direct buffers are dropped, so obtain only ever hands out direct buffers.
        if (!buffer.isDirect) return
        buffers.getOrPut(buffer.capacity(), ::mutableListOf).add(buffer)
    }

}
