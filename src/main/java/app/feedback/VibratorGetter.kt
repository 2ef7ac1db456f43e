/*
 * Looks up the system vibrator service as the initializer of a lazy value, yielding null if the
 * service is not a Vibrator.
 */
package app.feedback

import android.content.Context
import android.os.Vibrator

internal class VibratorGetter(
    val feedback: FeedbackController,
) : () -> Vibrator? {

    override fun invoke(): Vibrator? {
        return feedback.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
}
