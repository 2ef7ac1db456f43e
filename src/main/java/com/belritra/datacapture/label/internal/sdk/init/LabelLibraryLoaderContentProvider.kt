/*
 * Runs the label initializer with the provider's context when the content provider is created.
 * Initialization is skipped if no context is set.
 */
package com.belritra.datacapture.label.internal.sdk.init

import app.labels.SdcLabelInitializer as LabelInitializer
import app.startup.LibraryLoaderContentProvider

class LabelLibraryLoaderContentProvider : LibraryLoaderContentProvider() {
    override fun onCreate(): Boolean {
        context?.let { LabelInitializer.initLabel(it) }
        return true
    }
}
