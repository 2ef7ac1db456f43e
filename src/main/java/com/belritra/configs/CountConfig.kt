package com.belritra.configs

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import config.section.BarcodeTransformations
import java.util.regex.Pattern

/**
 * Each property's serialized key comes from its annotation, so renaming a property leaves the key
 * unchanged. The key for listBehaviour is spelled "listBehavior". Counting is disabled by default
 * even though valroTixEnabled defaults to true.
 */
data class CountConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("startingMode")
    val startingMode: CountStartingMode = CountStartingMode.MS_COUNT,
    @SerializedName("listMode")
    val listMode: CountListMode = CountListMode.USER_CHOICE,
    @SerializedName("valroTixEnabled")
    val valroTixEnabled: Boolean = true,
    @SerializedName("valroTixSettings")
    val valroTixSettings: JsonObject? = null,
    @SerializedName("valroTixViewSettings")
    val valroTixViewSettings: JsonObject? = null,
    @SerializedName("barcodeCountSettings")
    val barcodeCountSettings: JsonObject? = null,
    @SerializedName("barcodeCountViewSettings")
    val barcodeCountViewSettings: JsonObject? = null,
    @SerializedName("barcodeTransformations")
    val barcodeTransformations: BarcodeTransformations? = null,
    @SerializedName("barcodeRegexValidation")
    val barcodeRegexValidation: Pattern? = null,
    @SerializedName("barcodeDecoding")
    val barcodeDecoding: BarcodeDecoding = BarcodeDecoding.default,
    @SerializedName("listBehavior")
    val listBehaviour: ListBehaviour = ListBehaviour.COUNT,
    @SerializedName("scanToFile")
    val scanToFile: JsonObject? = null,
    @SerializedName("statusProvider")
    val statusProvider: JsonObject? = null,
)
