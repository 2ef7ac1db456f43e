/*
 * Makes a scanned barcode result parcelable by writing its fields in a fixed order and reading
 * them back in that same order.
 */
package app.barcode2

import android.os.Parcel
import android.os.Parcelable
import com.belritra.datacapture.barcode.data.Symbology

/**
 * A scanned barcode with its data, symbology, symbol count, raw bytes and timestamp.
 */
data class BarcodeResult(
    val barcodeData: String,
    val barcodeSymbology: Symbology,
    val symbolCount: Int,
    val rawData: List<Byte>,
    val timestamp: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcodeData)
        // The symbology is sent as its enum name and restored with valueOf, so names must match on
        // both sides.
        parcel.writeString(barcodeSymbology.name)
        parcel.writeInt(symbolCount)
        // The byte count goes first so createFromParcel knows how many single bytes to read back;
        // an empty list writes only a zero.
        parcel.writeInt(rawData.size)
        rawData.forEach { parcel.writeByte(it) }
        parcel.writeLong(timestamp)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BarcodeResult> {
        override fun createFromParcel(parcel: Parcel) = BarcodeResult(
            barcodeData = parcel.readString()!!,
            barcodeSymbology = Symbology.valueOf(parcel.readString()!!),
            symbolCount = parcel.readInt(),
            rawData = parcel.readInt().let { size -> ArrayList<Byte>(size).also { list -> repeat(size) { list.add(parcel.readByte()) } } },
            timestamp = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<BarcodeResult?>(size)
    }
}
