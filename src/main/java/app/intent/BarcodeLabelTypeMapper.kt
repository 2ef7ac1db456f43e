/*
 * Turns a decoded barcode's symbology into a label-type string, mostly through a fixed one-to-one
 * table. Two symbology values are split further by the first character of the decoded data,
 * because each of them covers two label kinds.
 */
package app.intent

import app.barcode2.BarcodeResult
import com.belritra.datacapture.barcode.data.Symbology

class BarcodeLabelTypeMapper {
    /**
     * The when is an expression with no else branch, so it must cover every Symbology value;
     * adding a constant to that type stops compilation until a branch is added here.
     */
    fun labelType(barcode: BarcodeResult) =
        when (barcode.barcodeSymbology) {
            Symbology.EAN13_UPCA -> upcaOrEan13Label(barcode)
            Symbology.EAN8 -> "LABEL-TYPE-EAN8"
            Symbology.UPCE -> upceLabel(barcode)
            Symbology.CODE39 -> "LABEL-TYPE-CODE39"
            Symbology.CODE93 -> "LABEL-TYPE-CODE93"
            Symbology.CODE128 -> "LABEL-TYPE-CODE128"
            Symbology.CODE11 -> "LABEL-TYPE-CODE11"
            // Both two-of-five values share one label, so the label alone cannot tell them apart.
            Symbology.CODE25, Symbology.INTERLEAVED_TWO_OF_FIVE -> "LABEL-TYPE-I2OF5"
            Symbology.CODABAR -> "LABEL-TYPE-CODABAR"
            Symbology.MSI_PLESSEY -> "LABEL-TYPE-MSI"
            Symbology.QR -> "LABEL-TYPE-QRCODE"
            Symbology.DATA_MATRIX -> "LABEL-TYPE-DATAMATRIX"
            Symbology.AZTEC -> "LABEL-TYPE-AZTEC"
            Symbology.MAXI_CODE -> "LABEL-TYPE-MAXICODE"
            Symbology.DOT_CODE -> "LABEL-TYPE-DOTCODE"
            Symbology.KIX -> "LABEL-TYPE-DUTCHPOSTAL"
            Symbology.RM4SCC -> "LABEL-TYPE-UKPOSTAL"
            Symbology.GS1_DATABAR -> "LABEL-TYPE-GS1-DATABAR"
            Symbology.GS1_DATABAR_EXPANDED -> "LABEL-TYPE-GS1-DATABAR-EXP"
            Symbology.GS1_DATABAR_LIMITED -> "LABEL-TYPE-GS1-DATABAR-LIM"
            Symbology.PDF417 -> "LABEL-TYPE-PDF417"
            Symbology.MICRO_PDF417 -> "LABEL-TYPE-MICROPDF"
            Symbology.MICRO_QR -> "LABEL-TYPE-MICROQR"
            Symbology.CODE32 -> "LABEL-TYPE-CODE32"
            Symbology.LAPA4SC -> "LABEL-TYPE-POSI-LAPA4SC"
            Symbology.IATA_TWO_OF_FIVE -> "LABEL-TYPE-IATA2OF5"
            Symbology.MATRIX_TWO_OF_FIVE -> "LABEL-TYPE-MATRIX-2OF5"
            Symbology.USPS_INTELLIGENT_MAIL -> "LABEL-TYPE-US4STATE"
            Symbology.UPU4STATE -> "LABEL-TYPE-UPU4STATE"
            Symbology.ARUCO -> "LABEL-TYPE-ARUCO"
            Symbology.AUSTRALIANPOST -> "LABEL-TYPE-AUSPOSTAL"
            Symbology.FRENCHPOST -> "LABEL-TYPE-FRENCHPOSTAL"
        }

    /**
     * A leading "0" picks UPCA and anything else picks EAN13: "0123456789012" gives
     * LABEL-TYPE-UPCA and "4006381333931" gives LABEL-TYPE-EAN13. Empty data has no leading "0",
     * so it gives EAN13.
     */
    private fun upcaOrEan13Label(barcode: BarcodeResult) =
        if (barcode.barcodeData.startsWith("0")) "LABEL-TYPE-UPCA"
        else "LABEL-TYPE-EAN13"

    /**
     * The same leading-"0" test picks UPCE0 over UPCE1, and empty data falls to UPCE1.
     */
    private fun upceLabel(barcode: BarcodeResult) =
        if (barcode.barcodeData.startsWith("0")) "LABEL-TYPE-UPCE0"
        else "LABEL-TYPE-UPCE1"
}
