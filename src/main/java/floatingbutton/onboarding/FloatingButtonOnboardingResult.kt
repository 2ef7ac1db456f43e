/*
 * Two outcomes of floating-button onboarding: show the button or hide it.
 */
package floatingbutton.onboarding

sealed interface FloatingButtonOnboardingResult {
    object ShowButton : FloatingButtonOnboardingResult
    object HideButton : FloatingButtonOnboardingResult
}
