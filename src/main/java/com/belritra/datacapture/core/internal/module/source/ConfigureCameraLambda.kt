/*
 * Configures a pending target: it requests a surface texture sized from the settings' frame
 * resolution and hands it to the delegate with the callback. It also turns the torch off.
 */
package com.belritra.datacapture.core.internal.module.source

import com.belritra.datacapture.core.PendingTarget

class ConfigureCameraLambda(
    private val settings: NativeCameraDelegateSettings,
    private val delegate: CameraDelegateManager,
    private val callback: (Boolean) -> Unit
) : (PendingTarget) -> Unit {

    override fun invoke(pendingTarget: PendingTarget) {
        pendingTarget.requestSurfaceTexture({
            delegate.setSurfaceTexture(it, callback)
        }, settings.frameResolution.width.toInt(), settings.frameResolution.height.toInt(), 0)
        pendingTarget.setTorchEnabled(false)
    }
}
