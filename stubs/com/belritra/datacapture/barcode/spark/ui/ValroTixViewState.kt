// Stand-in for the barcode-scanning SDK's spark-scan view states
// (com.belritra.datacapture.barcode.spark.ui.ValroTixViewState in the tree).
package com.belritra.datacapture.barcode.spark.ui

enum class ValroTixViewState { INITIAL, IDLE, ACTIVE }
