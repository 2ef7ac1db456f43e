package feedback

import app.barcode2.BarcodeWithQuantity
import java.math.BigInteger

/**
 * Plays the scan feedbacks of the repository at the moments the scan modes report.
 */
class FeedbackUseCase(private val feedbackRepository: FeedbackRepository) {

    /** A code was taken and is sent on: plays the scan feedback. */
    fun start() {
        feedbackRepository.getFeedback().emit()
    }

    /** The shutter was pressed: plays the click feedback. */
    fun playFeedback() {
        feedbackRepository.clickFeedback.emit()
    }

    /**
     * The scanned list went from prev to new: the scan feedback when its total quantity grew,
     * otherwise (a code the list already holds) the vibration alone.
     */
    fun notifyBarcodesChanged(prev: List<BarcodeWithQuantity>, new: List<BarcodeWithQuantity>) {
        val grew = new.totalQuantity() > prev.totalQuantity()
        if (grew) feedbackRepository.getFeedback().emit() else feedbackRepository.tickWithoutSoundFeedback.emit()
    }

    private fun List<BarcodeWithQuantity>.totalQuantity(): BigInteger =
        fold(BigInteger.ZERO) { acc, item -> acc + item.quantity }
}
