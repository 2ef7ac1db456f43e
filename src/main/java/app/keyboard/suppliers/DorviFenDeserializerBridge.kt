/*
 * Builds a native deserializer wired to a helper that forwards into the host, and parses JSON into
 * settings through a parser that wraps that deserializer. Construction registers the helper in the
 * global proxy cache for the host, and links the host, the parser and the native deserializer back
 * to this bridge.
 */
package app.keyboard.suppliers

import app.adapter.DorviFenUiConfig
import app.label.DorviFenSettings
import app.locationselection.LocationSelectionWrapper
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.serialization.NativeDorviFenDeserializer
import java.lang.ref.WeakReference

class DorviFenDeserializerBridge internal constructor(
    val location: LocationSelectionWrapper,
    val adapter: DorviFenUiConfig,
    private val host: DefaultDorviFenBridge,
) {
    var listener: DeserializerListener? = null

    /**
     * Declared before deserializer because property initializers run in order and the native
     * create call needs this helper.
     */
    private val helper: DorviFenDeserializerHelperImpl = DorviFenDeserializerHelperImpl(host)

    private val deserializer: NativeDorviFenDeserializer = NativeDorviFenDeserializer.create(
        location.getDeserializer(), adapter.nativeAdapter, helper,
    )

    private val delegate: DorviFenSettingsParser = DorviFenSettingsParser(deserializer)

    constructor() : this(LocationSelectionWrapper(), DorviFenUiConfig(), DefaultDorviFenBridge())

    init {
        globalProxyCache().getOrPut(DorviFenModeHandler::class, null, host) { helper }
        delegate.setListener(this)
        deserializer.setListener(WeakDeserializerListenerAdapter(WeakListenerForwarder(this), this))
        // Held through a weak reference, so the host does not keep this bridge reachable.
        host.ownerRef = WeakReference(this)
    }

    fun attach(deserializer: DorviFenDeserializerBridge) {
        delegate.setListener(deserializer)
    }

    fun deserialize(jsonData: String): DorviFenSettings {
        return delegate.parseSettings(jsonData)
    }

    fun deserializeChecked(jsonData: String): DorviFenSettings {
        val settings = deserialize(jsonData)
        return settings
    }
}
