/*
 * Initializes the transformation library with the provider's context when the content provider
 * starts up.
 */
package com.belritra.datacapture.transformation.internal.sdk.init

import app.init.SdcInitializer as TransformationInitializer
import app.startup.LibraryLoaderContentProvider

class TransformationLibraryLoaderContentProvider : LibraryLoaderContentProvider() {
    override fun onCreate(): Boolean {
        context?.let { context ->
            TransformationInitializer.initialize(context)
        }
        // Returning true reports the provider as loaded, even when initialization was skipped.
        return true
    }
}
