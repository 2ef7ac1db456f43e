package app.locationselection

import com.belritra.datacapture.core.internal.sdk.area.a_2

/**
 * Creates the location selections requested by the native deserializer.
 */
interface LocationSelectionHelper {
/**
 * Each method builds one selection kind the deserializer can request.
 */
fun createFractionSize(): t7.d_2
fun createFractionRadius(): t7.b_2
fun createArea(): a_2
}
