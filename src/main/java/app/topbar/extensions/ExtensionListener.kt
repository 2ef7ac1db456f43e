package app.topbar.extensions

import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

/**
 * The top bar's extension views report to the extension controller by this name.
 */
typealias ExtensionListener = TopBarExtensionController
