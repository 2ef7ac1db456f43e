/*
 * Presents an array of enum constants as a read-only, serializable list. Lookups treat each
 * constant's ordinal as its index, so the array must hold the constants in ordinal order.
 */
package app.enums

import java.io.Serializable

private class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Checks only the slot at the element's ordinal, without scanning the array.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Constants are distinct, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
