/*
 * Runs a callback on each ON_START of a lifecycle, then runs the cleanup it returns on the next
 * ON_STOP or when the effect leaves composition. The holder is remembered per key1 and owner, so
 * changing either one restarts the DisposableEffect with a fresh observer.
 */
package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
public fun LifecycleStartEffect(
    key1: Any?,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: LifecycleOwnerHolder.() -> LifecycleStopOrDisposeEffectResult,
) {
    val holder = remember(key1, lifecycleOwner) { LifecycleOwnerHolder(lifecycleOwner.lifecycle) }
    return lifecycleStartEffectImpl(lifecycleOwner, holder, onEvent)
}

@Composable
private fun lifecycleStartEffectImpl(
    lifecycleOwner: LifecycleOwner,
    holder: LifecycleOwnerHolder,
    onEvent: LifecycleOwnerHolder.() -> LifecycleStopOrDisposeEffectResult,
) {
    DisposableEffect(lifecycleOwner, holder) {
        var stopOrDisposeEffect: LifecycleStopOrDisposeEffectResult? = null
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        stopOrDisposeEffect = holder.onEvent()
                    }

                    Lifecycle.Event.ON_STOP -> {
                        stopOrDisposeEffect?.onStopOrDispose()
                        stopOrDisposeEffect = null
                    }

                    else -> {}
                }
            }
        // Registering replays events up to the current state, so an owner that has already started
        // calls onEvent at once.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Cleanup here runs only if ON_STOP has not already run and cleared it, so one start's
        // cleanup runs once.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            stopOrDisposeEffect?.onStopOrDispose()
        }
    }
}
