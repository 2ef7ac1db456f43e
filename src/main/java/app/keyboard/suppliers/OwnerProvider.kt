/*
 * A zero-argument function that returns the owner it was constructed with.
 */
package app.keyboard.suppliers

private class OwnerProvider(
    private val owner: DorviFenDeserializerHelperImpl,
) : () -> Any {
    override fun invoke(): Any = owner
}
