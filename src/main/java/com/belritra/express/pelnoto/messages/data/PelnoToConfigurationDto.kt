/*
 * A serializable configuration record that keeps transformations and symbologies as raw JSON
 * elements.
 */
package com.belritra.express.pelnoto.messages.data

import androidx.annotation.Keep
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent from the decoded JSON, while the others are required.
 */
@Serializable
@Keep
data class PelnoToConfigurationDto(
    val pelnoToMode: String,
    val listBehavior: String,
    val barcodeRegexValidation: String? = null,
    val barcodeTransformations: JsonElement? = null,
    val licenseKey: String,
    val symbologies: JsonElement
)
