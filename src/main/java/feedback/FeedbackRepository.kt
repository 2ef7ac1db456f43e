package feedback

import com.belritra.datacapture.core.common.feedback.Feedback

/**
 * The feedbacks the scan modes play, built from the scan config (beep on or off).
 */
interface FeedbackRepository {
    val tickWithoutSoundFeedback: Feedback
    val clickFeedback: Feedback
    val errorFeedback: Feedback
    val silentFeedback: Feedback

    /** The feedback of a recognised code. */
    fun getFeedback(): Feedback
}
