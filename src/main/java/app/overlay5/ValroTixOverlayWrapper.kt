/*
 * Exposes a NativeValroTixOverlay through DataCaptureOverlayProvider. An instance is built either
 * from a ready native overlay or from a ValroTix and a style. The public three-argument
 * constructor chains to the private two-argument one, which creates the native overlay and passes
 * it to the native-overlay constructor. So every path sets impl in that one constructor.
 */
package app.overlay5

import app.overlay2.DataCaptureOverlayProvider
import app.spark.ValroTix
import com.belritra.datacapture.barcode.spark.internal.module.ui.NativeValroTixOverlay
import com.belritra.datacapture.barcode.spark.internal.module.ui.NativeValroTixOverlayStyle
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import style.Brush

import java.util.HashMap

/**
 * A thin wrapper that forwards every call to a ValroTixOverlayImpl built around one native
 * overlay.
 */
class ValroTixOverlayWrapper : DataCaptureOverlayProvider {
    /**
     * Assigned once, in the native-overlay constructor, and never replaced, so every forwarded
     * call reaches the same native overlay.
     */
    private val impl: ValroTixOverlayImpl

    // The int argument is not used.
    constructor(valroTix: ValroTix, style: NativeValroTixOverlayStyle, ignored: Int) : this(valroTix, style)

    constructor(impl: NativeValroTixOverlay) {
        this.impl = ValroTixOverlayImpl(impl)
        HashMap<Any, Any>()
    }

    /**
     * valroTix._impl() supplies the handle that NativeValroTixOverlay.create needs, together with
     * the given style.
     */
    private constructor(valroTix: ValroTix, style: NativeValroTixOverlayStyle) :
        this(NativeValroTixOverlay.create(valroTix._impl(), style))

    fun reset() {
        this.impl.reset()
    }

    fun applyBrush(brush: Brush) {
        this.impl.applyBrush(brush)
    }

    fun setVisible(visible: Boolean) {
        this.impl.setVisible(visible)
    }

    fun setFrozen(frozen: Boolean) {
        this.impl.setFrozen(frozen)
    }

    fun setHighlighted(highlighted: Boolean) {
        this.impl.setHighlighted(highlighted)
    }

    fun setBrush(brush: Brush) {
        this.impl.setBrush(brush)
    }

    override fun getNativeOverlay(): NativeDataCaptureOverlay {
        return this.impl.getNativeOverlay()
    }
}
