/*
 * Handles a permission outcome inside PromiseUtils.execute. When granted, it requests camera
 * access and completes the promise with that request's result. When denied, it sets an error on
 * the promise.
 */
package com.belritra.datacapture.core.internal.module.source

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise
import com.belritra.datacapture.core.internal.sdk.common.async.PromiseUtils

class PermissionResultLambda(
    private val delegate: CameraDelegateManager,
    private val promise: NativeWrappedPromise
) : (Boolean) -> Unit {

    override fun invoke(permissionGranted: Boolean) {
        PromiseUtils.execute(promise) {
            if (permissionGranted) {
                delegate.requestCameraAccess {
                    PromiseUtils.setResult(promise, it)
                }
            } else {
                promise.setError()
            }
        }
    }
}
