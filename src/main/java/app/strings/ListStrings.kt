package app.strings

import com.belritra.keyboardwedge.R

/** Section titles of the inventory list. */
object ListStrings {
    val scannedTitle = R.plurals.inventory_scanned_title
    val codeSectionTitle = R.plurals.inventory_action_title
    val listSectionTitle = R.plurals.inventory_received_title
    val groupedSectionTitle = R.plurals.inventory_missing_title
}
