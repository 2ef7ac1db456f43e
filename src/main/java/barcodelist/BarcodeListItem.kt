/*
 * Holds one scanned barcode entry as an immutable value that can be passed through an Android
 * Parcel. The secondary constructor reads the fields in exactly the order writeToParcel writes
 * them, and the CREATOR companion sends createFromParcel to that constructor, so both must change
 * together. equals and hashCode compare all six fields.
 */
package barcodelist

import android.os.Parcel
import android.os.Parcelable
import com.belritra.datacapture.barcode.data.Symbology
import java.math.BigInteger

data class BarcodeListItem(
    val barcodeData: String,
    val barcodeSymbologyReadableName: String,
    val barcodeSymbology: Symbology,
    val symbolCount: Int,
    val timestamp: Long,
    val quantity: BigInteger
) : Parcelable {

    /**
     * Symbology is restored by enum name through valueOf, which throws if the written name matches
     * no constant, and quantity round-trips through Java serialization.
     */
    @Suppress("DEPRECATION")
    constructor(p: Parcel) : this(p.readString()!!,
        p.readString()!!,
        Symbology.valueOf(p.readString()!!),
        p.readInt(),
        p.readLong(),
        p.readSerializable() as BigInteger,
        )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcodeData)
        dest.writeString(barcodeSymbologyReadableName)
        dest.writeString(barcodeSymbology.name)
        dest.writeInt(symbolCount)
        dest.writeLong(timestamp)
        dest.writeSerializable(quantity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BarcodeListItem) return false

        if (barcodeData != other.barcodeData) return false
        if (barcodeSymbologyReadableName != other.barcodeSymbologyReadableName) return false
        if (barcodeSymbology != other.barcodeSymbology) return false
        if (symbolCount != other.symbolCount) return false
        if (timestamp != other.timestamp) return false
        if (quantity != other.quantity) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields that equals compares, so equal items
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = barcodeData.hashCode()
        result = 31 * result + barcodeSymbologyReadableName.hashCode()
        result = 31 * result + barcodeSymbology.hashCode()
        result = 31 * result + symbolCount.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + quantity.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<BarcodeListItem>  {
        override fun createFromParcel(parcel: Parcel): BarcodeListItem {
            return BarcodeListItem(parcel)
        }

        /**
         * The array starts filled with nulls for the platform to populate.
         */
        override fun newArray(size: Int): Array<BarcodeListItem?> {
            return arrayOfNulls(size)
        }
    }
}
