package feedback

/**
 * The kinds of scan feedback, each with the length of its vibration in seconds.
 */
enum class FeedbackType(val duration: Float) {
    Tick(0.05f),
    Click(0.1f),
    Error(0.3f),
}
