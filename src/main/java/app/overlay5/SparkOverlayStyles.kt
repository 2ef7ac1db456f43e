/*
 * Wraps the given mode in a ValroTixOverlayWrapper with the FRAME native style and a third
 * argument of zero.
 */
package app.overlay5

import app.mode.ScanMode
import com.belritra.datacapture.barcode.spark.internal.module.ui.NativeValroTixOverlayStyle

object SparkOverlayStyles {
    fun createOverlayStyle(mode: ScanMode): ValroTixOverlayWrapper =
        ValroTixOverlayWrapper(mode, NativeValroTixOverlayStyle.FRAME, 0)
}
