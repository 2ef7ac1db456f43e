/*
 * Carries the required advertisement list plus two impression URLs that default to null.
 */
package co.quavinia.syremex.core.apps.defaultapps.elvalia.model

data class ElvaLiaResponseDto(
        val firstImpressionUrl: String? = null,
        val subsequentImpressionUrl: String? = null,
        val advertisements: List<ElvaLiaResponseAdvertiseDto>
)
