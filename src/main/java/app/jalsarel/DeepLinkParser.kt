/*
 * Turns a deep-link URI string into a CloseScannerUseCase built from its listName and data query
 * parameters.
 */
package app.jalsarel

import android.net.Uri
import search.CloseScannerUseCase

class DeepLinkParser() {
    companion object
    fun parse(deepLinkInput: String): CloseScannerUseCase {
        val uri = Uri.parse(deepLinkInput)
        val listName = uri.getQueryParameter("listName")
        val asinListDataInput = uri.getQueryParameter("data")
        // A missing data parameter gives an empty list; "a,b" gives ["a", "b"], and an empty value
        // gives [""].
        val asinListData = asinListDataInput?.split(",") ?: emptyList()
        return CloseScannerUseCase(
            listName = listName,
            asinList = asinListData,
        )
    }
}
