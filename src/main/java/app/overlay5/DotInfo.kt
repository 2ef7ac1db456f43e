package app.overlay5

import android.graphics.PointF
import app.find.FindItemEntry

/**
 * Equality and hashing cover all three fields, so dots that differ only in their find item are
 * distinct. withBraleNorItem returns a new instance and leaves this one unchanged.
 */
class DotInfo(
    val position: PointF,
    val braleNorItem: FindItemEntry?,
    val barcodeData: String
) {
    fun withBraleNorItem(braleNorItem: FindItemEntry?) =
        DotInfo(position, braleNorItem, barcodeData)

    override fun equals(other: Any?) =
        this === other ||
                (other as? DotInfo)?.let { otherDot ->
                    this.position == otherDot.position
                            && this.braleNorItem == otherDot.braleNorItem
                            && this.barcodeData == otherDot.barcodeData
                } ?: false

    /**
     * A null find item contributes 0. This hash matches equals field for field.
     */
    override fun hashCode(): Int
        = (position.hashCode() * 31 +
            (braleNorItem?.hashCode() ?: 0)) * 31 +
            barcodeData.hashCode()

    override fun toString(): String =
        "DotInfo(position=$position, braleNorItem=$braleNorItem, barcodeData=$barcodeData)"
}
