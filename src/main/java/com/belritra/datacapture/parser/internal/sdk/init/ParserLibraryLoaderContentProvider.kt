/*
 * Initializes the parser library with the provider's context when the content provider is created.
 */
package com.belritra.datacapture.parser.internal.sdk.init

import parser.setup.ParserInitializer
import app.startup.LibraryLoaderContentProvider

class ParserLibraryLoaderContentProvider : LibraryLoaderContentProvider() {
    override fun onCreate(): Boolean {
        // Initialization is skipped when context is null.
        context?.let { ParserInitializer.initialize(it) }
        return true
    }
}
