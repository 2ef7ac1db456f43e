// Stand-in for the barcode-scanning SDK's native symbology settings (JNI wrapper): whether one
// symbology is read.
package com.belritra.datacapture.barcode.internal.module.capture

import com.belritra.datacapture.barcode.data.Symbology

class NativeSymbologySettings(private val symbology: Symbology) {
    private var enabled = false

    fun getSymbology(): Symbology = symbology

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
