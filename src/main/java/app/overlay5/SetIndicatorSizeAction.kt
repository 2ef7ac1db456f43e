/*
 * Ignores the host and passes the stored width to b, then the stored height to c, on the
 * controller's progress bar view.
 */
package app.overlay5

internal class SetIndicatorSizeAction(private val presenter: ScanController, private val width: Int, private val height: Int) : Function1<ProgressBarHost, Unit> {
    override fun invoke(host: ProgressBarHost) {
        ScanController.progressBarViewOf(this.presenter).b(this.width)
        ScanController.progressBarViewOf(this.presenter).c(this.height)
    }
}
