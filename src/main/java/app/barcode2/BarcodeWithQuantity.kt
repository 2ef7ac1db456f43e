/*
 * Parcels a barcode result with an arbitrary-precision quantity by nesting the result's own parcel
 * layout, followed by the quantity as a serialized value.
 */
package app.barcode2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger

/**
 * A barcode result paired with a quantity.
 */
data class BarcodeWithQuantity(
    val result: BarcodeResult,
    val quantity: BigInteger
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
        // This must come after the nested result, because createFromParcel reads the result first.
        parcel.writeSerializable(quantity)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BarcodeWithQuantity> {
        override fun createFromParcel(parcel: Parcel) =
            BarcodeWithQuantity(BarcodeResult.CREATOR.createFromParcel(parcel), parcel.readSerializable() as BigInteger)

        override fun newArray(size: Int) = arrayOfNulls<BarcodeWithQuantity?>(size)
    }
}
