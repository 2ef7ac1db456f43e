package app.alvivia

import kotlinx.coroutines.flow.Flow
import x6.c_2
import x6.o_2
import barcode.tracked.a_2

/**
 * Owns one tracking mode and switches it on and off.
 */
interface AlviViaController {

    fun getMode(): c_2

    fun enable()
    fun disable()

    val settings: o_2

    val trackedBarcodes: Flow<List<a_2>>

    val isEnabled: Boolean
}
