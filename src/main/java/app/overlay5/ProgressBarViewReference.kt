package app.overlay5

// Bound reference to the progressBarView of one controller.
internal class ProgressBarViewReference(private val controller: ScanController) : () -> Any? {
    /**
     * Not cached: each call reads the controller's current progressBarView.
     */
    override fun invoke(): Any? {
        return ScanController.progressBarViewOf(this.controller)
    }
}
