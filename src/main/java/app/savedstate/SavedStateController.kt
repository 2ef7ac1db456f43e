/*
 * Ties an owner's lifecycle to a SavedStateRegistry so state can be restored and saved. Attaching
 * requires the lifecycle to still be INITIALIZED. performRestore attaches on demand and must run
 * before the owner reaches STARTED. performSave writes the registry into the given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

internal class SavedStateController private constructor(
    private val owner: DefaultApp,
) {

    companion object Factory {
        @JvmStatic
        fun create(owner: DefaultApp): SavedStateController {
            return SavedStateController(owner)
        }
    }

    private var restored = false

    val registry = SavedStateRegistry()

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(SavedStateObserver(owner))
        registry.attach(lifecycle)
        // Marks the controller as attached so performRestore skips attaching again.
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }
        val lifecycle: Lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.restore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        registry.save(outBundle)
    }
}
