// Stand-in for the barcode-scanning SDK's native brush (JNI wrapper): a fill colour, a stroke
// colour (ARGB) and a stroke width.
package com.belritra.datacapture.core.internal.sdk.ui.style

data class NativeBrush(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float)
