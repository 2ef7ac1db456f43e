/*
 * Applies the torch state fixed at construction to a pending target.
 */
package com.belritra.datacapture.core.internal.module.source

import com.belritra.datacapture.core.PendingTarget

class TorchLambda(private val torchOn: Boolean) : (PendingTarget) -> Unit {
    override fun invoke(pendingTarget: PendingTarget) {
        pendingTarget.setTorchEnabled(torchOn)
    }
}
