// Stand-in for the barcode-scanning SDK's geometry types (com.belritra.datacapture.core.common.geometry):
// values with a measure unit, sizes and margins used to lay out the scan area and viewfinders.
package com.belritra.datacapture.core.common.geometry

enum class MeasureUnit { PIXEL, DIP, FRACTION }

data class FloatWithUnit(val value: Float, val unit: MeasureUnit)

data class SizeWithUnit(val width: FloatWithUnit, val height: FloatWithUnit)

data class MarginsWithUnit(val left: FloatWithUnit, val top: FloatWithUnit, val right: FloatWithUnit, val bottom: FloatWithUnit)
