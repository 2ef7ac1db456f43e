/*
 * Holds one shared composable that draws the close icon in the theme icon tint, with no
 * accessibility description.
 */
package app.faq

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import loadlist.R
import theme.AppColors

object FaqComposableSingletons {

    val lambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = AppColors.icon()
        )
    }
}
