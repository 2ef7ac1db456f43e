/*
 * Accepts any Number and ignores it, so invoking it has no effect.
 */
package app.overlay5

internal object NoOpFloatConsumer : Function1<Number, Any> {
    override fun invoke(p: Number) {}
}
