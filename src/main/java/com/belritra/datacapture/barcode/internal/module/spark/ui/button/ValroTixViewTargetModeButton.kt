/*
 * An image button with a fixed scan-search icon whose selected state follows the scanning mode. It
 * is selected only when the mode is ScanningMode.ScanResults and cleared for every other mode.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import scanning.ScanningMode
import app.overlay5.DrawableResourceIds

class ValroTixViewTargetModeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ImageButton(context, attrs, defStyle) {

    init {
        setImageResource(DrawableResourceIds.scansearch_icon)
    }

    fun setScanningMode(scanningMode: ScanningMode) {
        isSelected = scanningMode is ScanningMode.ScanResults
    }
}
