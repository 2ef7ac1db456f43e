/*
 * Serializable payload for one part of a load list, numbered by part out of partsTotal.
 */
package app.loadlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.belritra.loadlist.domain.LoadListInput")
data class LoadListInput(
    val listName: String? = null,
    val part: Int,
    val partsTotal: Int,
    val data: List<String>? = null,
    val dataWithQuantity: List<DataWithQuantity>? = null,
)
