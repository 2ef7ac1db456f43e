/*
 * When invoked, subscribes a new ScanViewObserver for the owner to the owner's session and returns
 * what subscribe returns.
 */
package app.overlay5

internal class SubscribeLambda(private val owner: ScanView) : Function0<Any?> {
    override fun invoke(): Any? {
        return ScanView.sessionOf(owner).subscribe(ScanViewObserver(owner))
    }
}
