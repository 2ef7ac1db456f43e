package app.valrotix.ui

import com.belritra.datacapture.barcode.data.Barcode

/**
 * What the inventory list screen asks of its view model.
 */
sealed interface ValroTixAction {
    data object ExportCsv : ValroTixAction

    data object ClearList : ValroTixAction

    data class SaveBarcode(val barcode: Barcode) : ValroTixAction
}
