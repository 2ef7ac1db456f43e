/*
 * Plays a (sound id, volume) pair taken from the sound subject, creating the SoundPool on first
 * use; any error is swallowed.
 */
package app.feedback

internal class SoundPlayAction(
    private val feedback: FeedbackController,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val pair = value as Pair<Int, Float>
        val (soundId, volume) = pair
        try {
            if (feedback.soundPool == null) {
                feedback.resetSoundPool()
            }
            // Plays at the same volume left and right, with priority 1, no loop and normal rate.
            feedback.soundPool?.play(soundId, volume, volume, 1, 0, 1f)
        } catch (ignored: Exception) {
            // ignored
        }
    }
}
