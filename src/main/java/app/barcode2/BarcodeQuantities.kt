/*
 * Wraps each scanned barcode result with a quantity of one, singly or across a collection.
 */
package app.barcode2

import java.math.BigInteger

fun Collection<BarcodeResult>.toBarcodeWithQuantities(): Collection<BarcodeWithQuantity> =
    map { barcode ->
        barcode.toBarcodeWithQuantity()
    }

fun BarcodeResult.toBarcodeWithQuantity() = BarcodeWithQuantity(
    result = this,
    quantity = BigInteger.ONE
)
