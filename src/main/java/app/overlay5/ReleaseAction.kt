/*
 * Releases the owner's scanner when invoked. The LazyProvider argument is not read.
 */
package app.overlay5

internal class ReleaseAction(private val owner: ScanController) : (LazyProvider) -> Unit {
    override fun invoke(provider: LazyProvider) {
        owner.getScanner().release()
    }
}
