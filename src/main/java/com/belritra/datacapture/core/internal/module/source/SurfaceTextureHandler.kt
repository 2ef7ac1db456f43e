/*
 * Routes handler messages, by their what code, to a CameraDelegateManager held only weakly. Once
 * that manager is collected, messages are dropped. Each code expects a matching obj type.
 */
package com.belritra.datacapture.core.internal.module.source

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

private class SurfaceTextureHandler(delegate: CameraDelegateManager) : Handler() {

    private val delegate: WeakReference<CameraDelegateManager> = WeakReference(delegate)

    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(msg: Message) {
        delegate.get()?.run {
            when (msg.what) {
                1 -> {
                    // obj must be a Pair of the texture and its callback; any other payload throws
                    // ClassCastException here.
                    val pair = msg.obj as Pair<SurfaceTexture, (Boolean) -> Unit>
                    attachSurfaceTexture(pair.first, pair.second)
                }
                2 -> {
                    isRunning = true
                    completeStateChange(msg.obj as (Boolean) -> Unit)
                }
                // The running flag is cleared before the callback completes, and finishStateChange
                // runs only after it, unlike code 2.
                3 -> {
                    isRunning = false
                    completeStateChange(msg.obj as (Boolean) -> Unit)
                    finishStateChange()
                }
                4 -> releaseCamera()
            }
        }
    }
}
