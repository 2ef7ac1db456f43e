/*
 * Keeps one shared composable lambda that shows a success toast with a localized message.
 */
package app.scan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.OverviewStrings
import zenverio.SuccessToastMessage

private object MainContentSingletons {
    /**
     * The AnimatedVisibilityScope receiver lets it serve as an AnimatedVisibility content block.
     */
    val mainContentLambda:
            @Composable AnimatedVisibilityScope.() -> Unit =
        {
            SuccessToastMessage(
                message = stringResource(
                    OverviewStrings.successMessage
                )
            )
        }
}
