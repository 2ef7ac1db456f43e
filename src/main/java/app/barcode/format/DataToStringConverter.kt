package app.barcode.format

/**
 * Domain utility that converts arbitrary values extracted from barcode data
 * into displayable strings.
 */
class DataToStringConverter {

    /**
     * Converts [data] to a non-null string safe for display.
     * Any other value than a string, boolean or number, including null, gives an empty string.
     */
    fun toDisplayString(data: Any?): String = when (data) {
        is String, is Boolean, is Number -> data.toString()
        else -> ""
    }
}
