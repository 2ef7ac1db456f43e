// Stand-in for the barcode-scanning SDK's viewfinders (com.belritra.datacapture.core.ui.viewfinder;
// RectangularViewfinder is f8.c_2 in the tree): the frame an overlay shows over the scan area.
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit

interface Viewfinder

enum class RectangularViewfinderStyle { LEGACY, ROUNDED, SQUARE }

enum class RectangularViewfinderLineStyle { LIGHT, BOLD }

class RectangularViewfinder @JvmOverloads constructor(
    val style: RectangularViewfinderStyle = RectangularViewfinderStyle.LEGACY,
    val lineStyle: RectangularViewfinderLineStyle = RectangularViewfinderLineStyle.LIGHT,
) : Viewfinder {
    var dimming: Float = 0f
    var sizeWithUnit: SizeWithUnit = SizeWithUnit(FloatWithUnit(0.9f, MeasureUnit.FRACTION), FloatWithUnit(0.9f, MeasureUnit.FRACTION))
        private set

    fun setSize(size: SizeWithUnit) {
        sizeWithUnit = size
    }
}
