/*
 * Holds scan-to-file settings; every field has a default, so an empty JSON object decodes to CSV,
 * FULL, grouped output.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable

@Serializable
data class ScanToFile(
    val format: Format = Format.CSV,
    val tableType: TableType = TableType.FULL,
    val grouped: Boolean = true,
    val timestampOptions: TimestampOptions = TimestampOptions(),
    val customOptions: CustomOptions = CustomOptions()
)
