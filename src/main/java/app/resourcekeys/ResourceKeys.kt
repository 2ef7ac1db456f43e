package app.resourcekeys

import com.belritra.keyboardwedge.R

/**
 * Colours the scan overlays draw codes with.
 */
object Colors {
    val PRIMARY = R.color.scan_primary
    val SECONDARY = R.color.scan_secondary
}

/**
 * Sizes of the scan overlays, in dp.
 */
object Dimensions {
    const val STROKE = 2f
}
