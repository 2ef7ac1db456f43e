package app.viewsettings

import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountView
import com.google.gson.JsonParser

/** Applies the project's count view settings (a JSON object of the view's button switches) to a count view. */
class ViewSettingsBinder {
    fun bind(view: BarcodeCountView, viewSettings: String) {
        val json = runCatching { JsonParser.parseString(viewSettings).asJsonObject }.getOrNull() ?: return
        json.get("shouldShowListButton")?.let { view.shouldShowListButton = it.asBoolean }
        json.get("shouldShowExitButton")?.let { view.shouldShowExitButton = it.asBoolean }
        json.get("shouldShowSingleScanButton")?.let { view.shouldShowSingleScanButton = it.asBoolean }
        json.get("shouldShowStatusModeButton")?.let { view.shouldShowStatusModeButton = it.asBoolean }
    }
}
