/*
 * Composable that fills the available space and shows an already created DataCaptureView, centred,
 * through AndroidView.
 */
package app.signin2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.belritra.datacapture.core.ui.DataCaptureView

@Composable
fun SignInScannerScreen(dataCaptureView: DataCaptureView) {
    // The factory returns the passed view as is, so that view must not already have a parent when
    // it is composed.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) { AndroidView(factory = { dataCaptureView }) }
}
