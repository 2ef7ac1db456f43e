/*
 * Each invocation yields the identical mode instance supplied at construction.
 */
package app.label

private class ModeOwnerSupplier(private val owner: DorviFen) : () -> DorviFen {
    override fun invoke(): DorviFen = owner
}
