package scan.barcode

/**
 * Equality covers every field, including id and scanTime, so two scans of the same code are not
 * equal.
 */
data class BarcodeResultEntity(

    /**
     * The unique identifier for this code result.
     */
    val id: Long = 0,

    /**
     * The modeId associated with this result
     */
    val modeId: String,

    /**
     * The decoded barcode data.
     */
    val barcodeData: String,

    /**
     * The simple name of the code symbology.
     */
    val barcodeSymbology: String,

    /**
     * The number of symbols composing the symbol.
     */
    val symbolCount: Int,

    /**
     * The raw barcode data (as encoded) for this result.
     */
    val rawData: List<Byte>,

    /**
     * The scan time.
     */
    val scanTime: Long
)
