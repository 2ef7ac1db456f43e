// Stand-in for the label capture SDK's native basic overlay (sdc-label, behind the JNI wrapper
// NativeDorviFenBasicOverlay, which can't be had). It follows its mode's session: for every field
// of each captured label it asks its listener for a brush (the default brush of a captured field
// when the listener gives none) and keeps the brush each field is drawn with.
package com.belritra.datacapture.label.internal.module

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.label.data.LabelFieldState
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenListener
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSession
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.module.data.NativeLabelField
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlayListener

object LabelOverlayLibrary {

    @JvmStatic
    fun createBasicOverlay(mode: NativeDorviFen): NativeDorviFenBasicOverlay = BasicOverlay().also { overlay ->
        mode.addListenerAsync(object : NativeDorviFenListener() {
            override fun onObservationStarted(dorviFen: NativeDorviFen) = Unit
            override fun onObservationStopped(dorviFen: NativeDorviFen) = Unit
            override fun onSessionUpdated(dorviFen: NativeDorviFen, session: NativeDorviFenSession, frameData: NativeFrameData) =
                overlay.draw(session.labels)
        }, 0)
    }

    @JvmStatic
    fun predictedBrush() = NativeBrush(0x662EC1CE, 0xFF2EC1CE.toInt(), 1f)

    @JvmStatic
    fun capturedBrush() = NativeBrush(0x661A73E8, 0xFF1A73E8.toInt(), 1f)

    @JvmStatic
    fun labelBrush() = NativeBrush(0x00000000, 0xFFFFFFFF.toInt(), 1f)

    private class BasicOverlay : NativeDorviFenBasicOverlay() {
        private var overlayListener: NativeDorviFenBasicOverlayListener? = null
        private var finder: NativeViewfinder? = null
        private var guides = false
        private val fieldBrushes = mutableMapOf(
            LabelFieldState.CAPTURED to capturedBrush(), LabelFieldState.PREDICTED to predictedBrush(),
            LabelFieldState.UNKNOWN to predictedBrush(),
        )
        private var labelBrush = labelBrush()
        private val nativeOverlay = NativeDataCaptureOverlay(this)

        /** The brush each field of the labels on screen is drawn with, by field name. */
        val drawn = mutableMapOf<String, NativeBrush?>()

        fun draw(labels: List<NativeCapturedLabel>) {
            drawn.clear()
            labels.forEach { label ->
                label.fields.forEach { field ->
                    drawn[field.name] = overlayListener?.brushForField(this, field, label) ?: fieldBrushes[field.state]
                }
            }
        }

        override fun getListener() = overlayListener
        override fun setListener(listener: NativeDorviFenBasicOverlayListener?) { overlayListener = listener }
        override fun getViewfinder() = finder
        override fun setViewfinder(viewfinder: NativeViewfinder?) { finder = viewfinder }
        override fun getShouldShowScanAreaGuides() = guides
        override fun setShouldShowScanAreaGuides(shouldShow: Boolean) { guides = shouldShow }
        override fun getDefaultFieldBrush(fieldState: LabelFieldState) = fieldBrushes[fieldState]
        override fun setDefaultFieldBrush(fieldState: LabelFieldState, brush: NativeBrush) { fieldBrushes[fieldState] = brush }
        override fun getDefaultLabelBrush() = labelBrush
        override fun setDefaultLabelBrush(brush: NativeBrush) { labelBrush = brush }
        override fun setBrushForField(brush: NativeBrush?, field: NativeLabelField, label: NativeCapturedLabel) { drawn[field.name] = brush }
        override fun setBrushForLabel(brush: NativeBrush?, label: NativeCapturedLabel) { labelBrush = brush ?: labelBrush }
        override fun asDataCaptureOverlay() = nativeOverlay
    }
}
