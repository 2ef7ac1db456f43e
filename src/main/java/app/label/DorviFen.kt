package app.label

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.source.CameraSettings
import app.util.addDoneListener
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import java.util.concurrent.CopyOnWriteArrayList

public class DorviFen internal constructor(
    impl: NativeDorviFen,
    externalOcrBackends: List<NativeExternalOcrBackend>
) : DataCaptureMode {

    /**
     * Creates the native capture for the context's native object, or for null without a context.
     * It also registers the default OCR backends.
     */
    private constructor(
        dataCaptureContext: DataCaptureContext?,
        initialSettings: DorviFenSettings
    ) : this(
        NativeDorviFen.create(dataCaptureContext?.let(::NativeDataCaptureContext), initialSettings.impl),
        defaultExternalOcrBackends()
    )

    override var dataCaptureContext: DataCaptureContext? = null

    override fun attachTo(context: DataCaptureContext?) {
        dataCaptureContext = context
    }

    override fun processFrame(frame: ImageFrame) = captureMode.processFrame(frame)

    private val mode: DorviFenWrapper = DorviFenWrapper(impl)

    internal val listeners = CopyOnWriteArrayList<DorviFenListener>()

    /**
     * A DorviFenSession instance the mode is using in internal processing.
     */
    public val session: LazyDorviFenSession

    init {
        // The proxy holds this mode only through a weak reference. The listener it forwards to is
        // a WeakModeListener wrapping this mode.
        impl.addListenerAsync(
            DorviFenListenerProxy(WeakModeListener(this), this),
            1
        )

        // This uses nativeDorviFen, which reads mode. It works only because mode is declared
        // above this init block and is already initialized.
        for (externalOcrBackend in externalOcrBackends) {
            nativeDorviFen.registerExternalOcrBackend(externalOcrBackend)
        }

        // The native session is not fetched here. It is fetched on the first read of a session
        // property.
        session = LazyDorviFenSession(CaptureSessionProvider(impl))
    }

    /**
     * The Settings associated with this Label capture mode.
     */
    public var settings: DorviFenSettings? = null
        /**
         * Set by createForContext and applySettings. It stays null for instances built through the
         * internal constructor until settings are applied.
         */
        internal set

    /**
     * @suppress
     */
    public val captureMode: NativeDataCaptureMode
        get() = mode.mode

    /**
     * Returns the native mode implementation.
     */
    public val nativeDorviFen: NativeDorviFen
        get() = mode.nativeCapture

    /**
     * Add a listener to observe the label capture process.
     *
     * @param listener The listener to register.
     */
    public fun addListener(listener: DorviFenListener) {
        // A listener that is already registered is ignored. onObservationStarted runs once,
        // synchronously, only for a newly added listener.
        if (listeners.addIfAbsent(listener)) {
            listener.onObservationStarted(this)
        }
    }

    /**
     * Applies updated settings to the running instance of a Label capture.
     *
     * @param settings A DorviFenSettings instance to update this mode with.
     */
    public fun applySettings(settings: DorviFenSettings, whenDone: Runnable? = null) {
        // The native apply completes asynchronously, and whenDone is attached to its result.
        val resultFuture = nativeDorviFen.applySettingsWrapped(settings.impl)
        resultFuture.addDoneListener(whenDone)

        // Recorded immediately, so settings shows the new value even while the native apply is
        // still pending.
        settings.also { this.settings = it }
    }

    /**
     * @suppress
     */
    public override var isEnabled: Boolean
        get() = nativeDorviFen.isEnabled()
        set(enabled) {
            mode.setEnabled(enabled)
        }

    public companion object Factory {

        /**
         * Create a DorviFen mode with the given settings and add it to the context, if any.
         *
         * @param dataCaptureContext Context to add the mode to.
         * @param dorviFenSettings Settings to use in the mode.
         * @return Initialized instance of label capture mode.
         */
        public fun createForContext(
            dataCaptureContext: DataCaptureContext?,
            dorviFenSettings: DorviFenSettings
        ): DorviFen {

            // The mode is added to the context before its settings are recorded. A null context
            // leaves the mode unattached.
            val dorviFen = DorviFen(dataCaptureContext, dorviFenSettings)
            dataCaptureContext?.addMode(dorviFen)
            dorviFen.settings = dorviFenSettings
            return dorviFen
        }

        private fun defaultExternalOcrBackends(): List<NativeExternalOcrBackend> {
            val nativeOcrBackend = loadOcrBackend()
            // A missing backend gives an empty list, not a null entry.
            return listOfNotNull(nativeOcrBackend)
        }

        /**
         * Creates an enabled instance that uses the manual-until-capture focus gesture strategy.
         */
        public fun createDefaultSettings(): CameraSettings {
            // The feedback is enabled before the focus gesture strategy is set.
            val feedback = CameraSettings()
            feedback.setProperty("enabled", true)
            feedback.setProperty("focusGestureStrategy", FocusGestureStrategy.MANUAL_UNTIL_CAPTURE)

            return feedback
        }
    }
}
