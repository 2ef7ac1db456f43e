/*
 * A shared function object that does nothing when it is invoked.
 */
package app.overlay5

internal object NoOpAction : () -> Unit {
	override fun invoke() {

	}
}
