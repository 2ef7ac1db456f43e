package com.belritra.configs

/**
 * Type of table format for label scan.
 */
enum class LabelScanTableType {
    /**
     * None of these constants carry serialized-name annotations, unlike the other enums here.
     */
    SMART_DEVICE_FULL,
    SMART_DEVICE_CUSTOM,
    GENERIC_CUSTOM
}
