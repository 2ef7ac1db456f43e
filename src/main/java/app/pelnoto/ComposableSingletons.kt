/*
 * Holds one shared composable lambda that shows a success toast with the barcode-link success text
 * inside an animated-visibility scope.
 */
package app.pelnoto

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenverio.SuccessToastMessage
import com.belritra.keyboardwedge.R as StringsR

public object ComposableSingletons {
    public val animatedContentLambda: @Composable() AnimatedVisibilityScope.() -> Unit = {
        SuccessToastMessage(stringResource(StringsR.string.barcode_link_success))
    }
}
