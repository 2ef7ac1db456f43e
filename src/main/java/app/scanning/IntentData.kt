/*
 * Holds one scan's barcodes with the intent output for delivering them.
 */
package app.scanning

import app.barcode2.BarcodeWithQuantity
import config.section.IntentOutput

data class IntentData(val barcodes: Collection<BarcodeWithQuantity>, val intentOutput: IntentOutput)
