/*
 * Holds an error reply's request id, error code and message, each possibly null.
 */
package co.quavinia.syremex.core.apps.defaultapps.elvalia.model

data class ElvaLiaErrorResponseDto(
        val requestId: String?,
        val error: String?,
        val message: String?
)
