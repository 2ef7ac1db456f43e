package app.actions

import com.belritra.keyboardwedge.R

/** The navigation actions of the connect-by-scanning screen. */
object CylaTorActions {
    /** To the Barcode Link scanner, once the scanned link's session is connected. */
    val openScanner = R.id.action_to_scanner
}
