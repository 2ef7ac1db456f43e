/*
 * A stateless zero-argument function that has no effect and returns Unit.
 */
package app.overlay5

internal object NoOpAction3 : Function0<Any> {
    override fun invoke() = Unit
}
