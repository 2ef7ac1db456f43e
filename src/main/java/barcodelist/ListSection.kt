/*
 * Groups barcode list items under one header string so they can be shown as a section.
 */
package barcodelist

data class ListSection(val header: String,
                       val items: List<BarcodeListItem>)
