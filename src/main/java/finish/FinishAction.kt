package finish

/**
 * How the find screen is left when a session ends.
 */
sealed interface FinishAction {
    object NavigateBack : FinishAction

    object PopToRoot : FinishAction
}
