/*
 * Returns the same mode object it was given, on every invocation.
 */
package app.label

private class ModeOwnerGetter(private val owner: DorviFen) : () -> DorviFen {
    override fun invoke(): DorviFen = owner
}
