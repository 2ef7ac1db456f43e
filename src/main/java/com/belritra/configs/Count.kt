package com.belritra.configs

import F5.c_2
import com.google.gson.m_2
import config.section.BarcodeTransformations
import java.util.regex.Pattern

/**
 * Each property's serialized key comes from its annotation, so renaming a property leaves the key
 * unchanged. The key for listBehaviour is spelled "listBehavior". Counting is disabled by default
 * even though valroTixEnabled defaults to true.
 */
data class Count(
    @c_2("enabled")
    val enabled: Boolean = false,
    @c_2("startingMode")
    val startingMode: CountStartingMode = CountStartingMode.MS_COUNT,
    @c_2("listMode")
    val listMode: CountListMode = CountListMode.USER_CHOICE,
    @c_2("valroTixEnabled")
    val valroTixEnabled: Boolean = true,
    @c_2("valroTixSettings")
    val valroTixSettings: m_2? = null,
    @c_2("valroTixViewSettings")
    val valroTixViewSettings: m_2? = null,
    @c_2("barcodeCountSettings")
    val barcodeCountSettings: m_2? = null,
    @c_2("barcodeCountViewSettings")
    val barcodeCountViewSettings: m_2? = null,
    @c_2("barcodeTransformations")
    val barcodeTransformations: BarcodeTransformations? = null,
    @c_2("barcodeRegexValidation")
    val barcodeRegexValidation: Pattern? = null,
    @c_2("barcodeDecoding")
    val barcodeDecoding: BarcodeDecoding = BarcodeDecoding.default,
    @c_2("listBehavior")
    val listBehaviour: ListBehaviour = ListBehaviour.COUNT,
    @c_2("scanToFile")
    val scanToFile: m_2? = null,
    @c_2("statusProvider")
    val statusProvider: m_2? = null,
)
