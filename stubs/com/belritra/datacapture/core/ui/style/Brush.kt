// Stand-in for the barcode-scanning SDK's Brush (e8.a_2 in the tree): how an overlay draws a code.
package com.belritra.datacapture.core.ui.style

data class Brush(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float)
