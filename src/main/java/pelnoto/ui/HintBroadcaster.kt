/*
 * Acts as a function on a ConfigListener and pushes hints from the owner given at construction to
 * that owner's registered callbacks. Each toast target's native hint becomes an AppToastHint and
 * each guidance target's becomes an AppGuidanceHint; each is handed, with the fixed rect, to the
 * callback paired with its target.
 */
package pelnoto.ui

import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.internal.module.ui.NativeGuidanceHint
import com.belritra.datacapture.core.internal.module.ui.NativeToastHint
import com.belritra.datacapture.core.m5_2

class HintBroadcaster(
    private val owner: ConfigListener,
    private val rect: Rect,
) : (ConfigListener) -> Unit {

    override fun invoke(noInternetConfig: ConfigListener) {
        // All toast targets are served before any guidance target.
        owner.appHintTargets().forEach { (target, callback) ->
            val hint: NativeToastHint = target.nativeHint()
            callback.b(
                AppToastHint.fromNative(hint),
                rect
            )
        }

        owner.guidanceHintTargets().forEach { (target, callback) ->
            val hint: NativeGuidanceHint = target.nativeHint()
            callback.b(
                AppGuidanceHint.fromNative(hint),
                rect
            )
        }
    }

}
