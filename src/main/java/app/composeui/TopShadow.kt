/*
 * Draws a full-width band, as tall as the theme's shadow height, whose vertical gradient runs from
 * transparent at the top to black at 10% alpha at the bottom.
 */
package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import theme.ShadowDefaults

@Composable
fun TopShadow(modifier: Modifier = Modifier) {
    // The caller's modifier is first in the chain, so it is applied outside the width, height and
    // gradient set here.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ShadowDefaults.height())
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.1f)
                    )
                )
            )
    )
}
