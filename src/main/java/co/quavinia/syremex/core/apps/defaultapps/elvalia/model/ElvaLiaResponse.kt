/*
 * Represents a fetch result as one of two cases: ads obtained, with impression URLs and an ad
 * list, or an error with two nullable strings.
 */
package co.quavinia.syremex.core.apps.defaultapps.elvalia.model

sealed class ElvaLiaResponse() {
    class ElvaLiaObtained(
            val firstImpressionUrl: String?,
            val subsequentImpressionUrl: String?,
            val advertisements: List<ElvaLiaResponseAdvertiseDto>
    ) : ElvaLiaResponse();

    class ElvaLiaError(val error: String?, val errorMsg: String?) : ElvaLiaResponse()
}
