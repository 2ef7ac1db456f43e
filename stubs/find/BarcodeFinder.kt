// Stand-in for the barcode-scanning SDK's find mode (BarcodeFind). It is fed the context's camera
// frames; each code ZXing decodes (of the enabled symbologies), after the transformer, that equals
// an item's data marks that item found. Pausing and stopping report the items found so far.
package find

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import java.util.concurrent.CopyOnWriteArrayList

interface Finder {
    fun applySettings(settings: AppListener)

    fun setTransformer(transformer: FindTransformer?)

    fun setItems(items: Set<FindItem>)
}

class BarcodeFinder(private var settings: AppListener) : Finder, DataCaptureMode {

    private val listeners = CopyOnWriteArrayList<SearchListener>()
    private var transformer: FindTransformer? = null
    private var items: Set<FindItem> = emptySet()
    private val found = LinkedHashSet<FindItem>()

    @Volatile
    override var isEnabled: Boolean = false

    override var dataCaptureContext: DataCaptureContext? = null
        private set

    val itemCount: Int get() = items.size

    val foundItems: Set<FindItem>
        @Synchronized get() = found.toSet()

    fun addListener(listener: SearchListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: SearchListener) {
        listeners.remove(listener)
    }

    override fun applySettings(settings: AppListener) {
        this.settings = settings
    }

    override fun setTransformer(transformer: FindTransformer?) {
        this.transformer = transformer
    }

    /** A new item set starts a new search: nothing is found yet. */
    @Synchronized
    override fun setItems(items: Set<FindItem>) {
        this.items = items
        found.clear()
    }

    fun start() {
        isEnabled = true
        listeners.forEach { it.onSearchStarted() }
    }

    fun resume() {
        isEnabled = true
        listeners.forEach { it.onSearchResumed() }
    }

    fun pause() {
        isEnabled = false
        val foundNow = foundItems
        listeners.forEach { it.onSearchPaused(foundNow) }
    }

    fun stop() {
        isEnabled = false
        val foundNow = foundItems
        listeners.forEach { it.onSearchStopped(foundNow) }
    }

    override fun attachTo(context: DataCaptureContext?) {
        dataCaptureContext = context
    }

    @Synchronized
    override fun processFrame(frame: ImageFrame) {
        if (!isEnabled) return
        val enabled = settings.enabledSymbologies
        frame.barcodes().filter { enabled.isEmpty() || it.symbology in enabled }.forEach { code ->
            val data = (transformer?.let { it.transform(code.data) } ?: if (transformer == null) code.data else null) ?: return@forEach
            items.filter { it.target.data == data }.forEach { found.add(it) }
        }
    }
}
