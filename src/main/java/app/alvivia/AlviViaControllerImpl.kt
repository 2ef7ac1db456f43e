/*
 * Builds the mode through the provider once, on first use, so enable, disable, isEnabled and
 * trackedBarcodes all act on one instance.
 */
package app.alvivia

class AlviViaControllerImpl(
    private val alviViaProvider: AlviViaProvider,
    private val alviViaSettingsFactory: AlviViaSettingsFactory
) : AlviViaController {

    private val mode = lazy {
        alviViaProvider.createMode()
    }

    override fun getMode() = mode.value

    override fun enable() {
        getMode().isEnabled = true
    }

    override fun disable() {
        getMode().isEnabled = false
    }

    /**
     * Each read asks the factory anew and leaves the mode untouched.
     */
    override val settings
        get() = alviViaSettingsFactory.createSettings()

    override val trackedBarcodes
        get() = getMode().trackedBarcodesListener

    override val isEnabled: Boolean
        get() = getMode().isEnabled
}
