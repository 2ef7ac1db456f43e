/*
 * Serializable pair of an item string and its count within a load-list input.
 */
package app.loadlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.belritra.loadlist.domain.DataWithQuantity")
data class DataWithQuantity(
    val data: String,
    val quantity: Int,
)
