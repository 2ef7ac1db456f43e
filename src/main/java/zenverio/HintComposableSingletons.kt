/*
 * Holds one composable lambda, scoped to AnimatedVisibility content, that calls
 * showListBuildingHintComponent.
 */
package zenverio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object HintComposableSingletons {
    val content: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        showListBuildingHintComponent()
    }
}
