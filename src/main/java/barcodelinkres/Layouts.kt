package barcodelinkres

import com.belritra.keyboardwedge.R

/** The layouts of the Barcode Link screens. */
object Layouts {
    val scannerFragment = R.layout.scanner_fragment
}
