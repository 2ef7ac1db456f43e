/*
 * Reads the current wall-clock time in epoch milliseconds through one shared object.
 */
package inventorycount.domain

object Clock {
    fun nowMillis(): Long = System.currentTimeMillis()
}
