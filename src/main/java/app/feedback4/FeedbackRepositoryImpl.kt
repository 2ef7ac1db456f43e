/*
 * Hands out feedback instances that are each built once by the provider on first access and then
 * cached by lazy. The beep setting is read with runBlocking at that first access, so it blocks the
 * calling thread once. A later change to the setting does not alter a feedback already built.
 * Every variant vibrates except silentFeedback.
 */
package app.feedback4

import kotlinx.coroutines.runBlocking
import scanner.config.MainScannerConfigUseCase
import feedback.FeedbackRepository
import feedback.FeedbackType
import com.belritra.datacapture.core.common.feedback.Feedback

class FeedbackRepositoryImpl(
    private val feedbackProvider: FeedbackProvider,
    private val configUseCase: MainScannerConfigUseCase
) : FeedbackRepository {

    /**
     * Sound is off whatever the beep setting is, so this never needs the config.
     */
    override val tickWithoutSoundFeedback: Feedback by lazy {
        runBlocking {
            feedbackProvider.createFeedback(
                FeedbackType.Tick,
                false,
                true
            )
        }
    }

    private val tickFeedback: Feedback by lazy {
        feedbackProvider.createFeedback(
            FeedbackType.Tick,
            runBlocking { configUseCase.isBeepEnabled() },
            true
        )
    }

    /**
     * The first call blocks while the beep setting is read, and later calls return the same cached
     * instance.
     */
    override fun getFeedback(): Feedback = tickFeedback

    override val clickFeedback: Feedback by lazy {
        feedbackProvider.createFeedback(
            FeedbackType.Click,
            runBlocking { configUseCase.isBeepEnabled() },
            true
        )
    }

    override val errorFeedback: Feedback by lazy {
        feedbackProvider.createFeedback(
            FeedbackType.Error,
            runBlocking { configUseCase.isBeepEnabled() },
            true
        )
    }

    /**
     * With both sound and vibration off, the type chosen has no effect on the result.
     */
    override val silentFeedback: Feedback by lazy {
        feedbackProvider.createFeedback(
            FeedbackType.Tick, // Any.
            false,
            false
        )
    }
}
