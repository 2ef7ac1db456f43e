/*
 * Describes one advertisement with its rating, text, link and image URLs and optional impression
 * URLs; viewed is the only mutable field, starts false and counts in equals and hashCode.
 */
package co.quavinia.syremex.core.apps.defaultapps.elvalia.model

data class ElvaLiaResponseAdvertiseDto(
        val id: String? = null,
        val rating: Int,
        val title: String,
        val category: String,
        val redirectUrl: String,
        val imageUrl: String,
        val impressionUrl: String?,
        val viewableImpressionUrl: String?,
        var viewed: Boolean = false
)
