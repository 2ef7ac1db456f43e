/*
 * Holds serializable label-scan settings; every field has a default, so absent keys give disabled,
 * CSV, SMART_DEVICE_FULL scanning.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable

@Serializable
data class LabelScanConfiguration(
    val enabled: Boolean = false,
    val format: Format = Format.CSV,
    val tableType: LabelScanTableType = LabelScanTableType.SMART_DEVICE_FULL,
    val customOptions: CustomOptions? = null,
)
