/*
 * Turns the intro flag and the permission flags into the activation screen's title, description,
 * button text and deny-button flag. Each builder walks the same order: intro and notification
 * permission first, then accessibility service, then overlay permission. Each returns an empty
 * string once all are granted.
 */
package bradadex.activation

import app.floatingbutton.FloatingButtonConfigurationState
import resources.ResourceResolver
import strings.OverviewStrings

/**
 * Transforms [FloatingButtonConfigurationState] into state the screen can present.
 */
class BradaDexUiStateMapper(private val resourceResolver: ResourceResolver) {

    /**
     * Builds the four fields independently from the same inputs, so they agree only because they
     * share the same order of checks.
     */
    fun map(showingInitialDescription: Boolean, state: FloatingButtonConfigurationState) =
        BradaDexActivationUiState(
            buttonText = buildButtonText(showingInitialDescription, state),
            description = buildDescription(showingInitialDescription, state),
            title = buildTitle(showingInitialDescription, state),
            hasDenyButton = shouldShowDenyButton(showingInitialDescription, state)
        )

    private fun buildButtonText(
        showingInitialDescription: Boolean,
        state: FloatingButtonConfigurationState
    ): String {
        // check each permission status in order
        return if (showingInitialDescription && state.hasPostNotificationsPermission) {
            // The intro button appears only while the intro shows and notifications are already
            // allowed; otherwise the intro falls through to the notification button below.
            resourceResolver.getString(OverviewStrings.bradaDexIntroButton)

        } else if (!state.hasPostNotificationsPermission) {
            // For example, with the intro showing and no notification permission, the button asks
            // for notifications while the title and description still show the intro text.
            resourceResolver.getString(OverviewStrings.bradaDexNotificationButton)

        } else if (!state.isAccessibilityServiceEnabled) {
            resourceResolver.getString(OverviewStrings.bradaDexAccessibilityButton)

        } else if (!state.isOverlayPermissionEnabled) {
            resourceResolver.getString(OverviewStrings.bradaDexOverlayButton)
        } else {
            ""
        }
    }

    private fun buildDescription(
        showingInitialDescription: Boolean,
        state: FloatingButtonConfigurationState
    ): String {
        // check each permission status in order
        return if (showingInitialDescription || !state.hasPostNotificationsPermission) {
            // The intro description also covers missing notification permission, even after the
            // intro has been left.
            resourceResolver.getString(OverviewStrings.bradaDexIntroDescription)

        } else if (!state.isAccessibilityServiceEnabled) {
            resourceResolver.getString(OverviewStrings.bradaDexAccessibilityDescription)

        } else if (!state.isOverlayPermissionEnabled) {
            resourceResolver.getString(OverviewStrings.bradaDexOverlayDescription)
        } else {
            ""
        }
    }

    private fun buildTitle(
        showingInitialDescription: Boolean,
        state: FloatingButtonConfigurationState
    ): String {
        // check each permission status in order
        return if (showingInitialDescription || !state.hasPostNotificationsPermission) {
            // Mirrors the conditions in buildDescription, so the title and description always come
            // from the same step.
            resourceResolver.getString(OverviewStrings.bradaDexIntroTitle)

        } else if (!state.isAccessibilityServiceEnabled) {
            resourceResolver.getString(OverviewStrings.bradaDexAccessibilityTitle)

        } else if (!state.isOverlayPermissionEnabled) {
            resourceResolver.getString(OverviewStrings.bradaDexOverlayTitle)
        } else {
            ""
        }
    }

    private fun shouldShowDenyButton(
        showingInitialDescription: Boolean,
        state: FloatingButtonConfigurationState
    ): Boolean {

        // The deny button shows only on the accessibility step: intro left, notifications allowed,
        // accessibility service off; the overlay step has none.
        return (!showingInitialDescription
                && state.hasPostNotificationsPermission
                && !state.isAccessibilityServiceEnabled)
    }

}
