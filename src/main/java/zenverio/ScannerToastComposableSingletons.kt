/*
 * Keeps composable lambdas as single object instances: one draws the scanner toast icon with the
 * theme tint, and one shows a sample success toast.
 */
package zenverio

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.Drawables
import theme.ThemeColors

object ScannerToastComposableSingletons {
    /**
     * With no content description, accessibility services treat the icon as decorative.
     */
    val messageContent: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(Drawables.scannerToastIcon),
            contentDescription = null,
            tint = ThemeColors.iconTint()
        )
    }

    private val previewContent: @Composable (() -> Unit) = {
        SuccessToastMessage("message for preview")
    }
}
