/*
 * Handles a permission outcome for opening a camera inside PromiseUtils.execute. When granted, it
 * stores the settings and registers a configure callback that completes the promise with its
 * result. When denied, it sets the promise's error.
 */
package com.belritra.datacapture.core.internal.module.source

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise
import com.belritra.datacapture.core.internal.sdk.common.async.PromiseUtils
import java.lang.ref.WeakReference

class OpenCameraResultLambda(
    private val promise: NativeWrappedPromise,
    private val delegate: CameraDelegateManager,
    private val settings: NativeCameraDelegateSettings
) : (Boolean) -> Unit {

    override fun invoke(permissionGranted: Boolean) {
        PromiseUtils.execute(promise) {
            if (permissionGranted) {
                // Only a weak reference is stored, so the delegate does not keep these settings
                // alive by itself.
                delegate.storeSettings(WeakReference(settings))
                delegate.setConfigureCallback {
                    PromiseUtils.setResult(promise, it)
                }
            } else {
                promise.setError()
            }
        }
    }
}
