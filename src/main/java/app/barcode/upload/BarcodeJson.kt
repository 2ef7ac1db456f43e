/*
 * Builds text payloads for web socket messages: a lazily created Json encoder serializes request
 * DTOs with default values included, and a fixed empty string serves as the payload when there is
 * none.
 */
package app.barcode.upload

import kotlinx.serialization.json.Json

object BarcodeJson {
    private val json by lazy {
        Json {
            encodeDefaults = true
        }
    }
    private val emptyString = "".passThrough()

     fun encode(data: BarcodeRequestDto): String {
        return json
            .encodeToString(BarcodeRequestDto.serializer(), data)
            .passThrough()
    }

     fun emptyValue(): String = emptyString

    fun String.passThrough(): String = this
}
