/*
 * Draws the scan screen: a top bar above a box where the supplied DataCaptureView fills the space,
 * with guidance text overlaid on its upper part. AndroidView hosts the preview by returning that
 * same view instance.
 */
package app.cylator.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.composeui.Guidance
import app.composeui.TopBar
import app.theme.AppColors
import com.belritra.datacapture.core.ui.DataCaptureView
import strings.OverviewStrings
import androidx.compose.ui.graphics.Color

@Composable
fun CylaTorScreen(
    dataCaptureView: DataCaptureView,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(
            title = stringResource(OverviewStrings.scan_link_title),
            onBack = onBack,
            backgroundColor = AppColors.topBarBackground(),
            contentColor = Color.White,
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            CameraPreview(dataCaptureView)
            // Guidance area over the top part of the camera preview
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f),
                contentAlignment = Alignment.TopStart,
            ) {
                Guidance(
                    text = stringResource(OverviewStrings.scan_link_guidance),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

@Composable
private fun CameraPreview(view: View) {
    // The factory runs once when the AndroidView enters composition; a different dataCaptureView
    // passed later is not swapped in.
    AndroidView(factory = { context -> createPreviewView(view, context) })
}

private fun createPreviewView(
    view: View,
    context: Context,
): View {
    // The context is unused; an Android View can have only one parent, so this view must not
    // already be attached elsewhere.
    return view
}
