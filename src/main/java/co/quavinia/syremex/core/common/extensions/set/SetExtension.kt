/*
 * Positional set access in iteration order: getOrNull scans linearly, and get throws when nothing
 * is found.
 */
package co.quavinia.syremex.core.common.extensions.set

import androidx.annotation.Keep

@Keep
operator fun <T: Any> Set<T>.get(index: Int): T? {
    return this.getOrNull(index) ?: throw java.lang.IndexOutOfBoundsException()
}

@Keep
fun <T: Any> Set<T>.getOrNull(index: Int): T? {
    forEachIndexed { itemIndex, item ->
        if (itemIndex == index) return item
    }
    // Negative or too-large indexes end here.
    return null
}
