/*
 * Shared no-op callback for places that need a Function0 but have nothing to run.
 */
package app.overlay5

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
