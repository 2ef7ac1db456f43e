/*
 * Draws a loading placeholder: a Material 3 circular progress indicator that takes no data and
 * sends no events.
 */
package ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.o
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppDimens

@Composable
internal fun ProjectsListContent() {
    // Progress indicator centered in a fixed-size box on the screen background.
    Box(
        modifier = Modifier
            .o(AppDimens.progressSize())
            .background(AppColors.screenBackground()),
        contentAlignment = Alignment.Center
    ) {
        // Called without a progress value, so it spins indefinitely rather than showing a fraction
        // done.
        CircularProgressIndicator()
    }
}
