/*
 * Callable with an empty body, so invoking it has no effect.
 */
package app.overlay5

private object EmptyAction2 : () -> Unit {
    override operator fun invoke() {
    }
}
