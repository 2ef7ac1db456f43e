package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The body of a dialog shown while an operation blocks the screen: an icon, a message and, optionally, a spinner. */
@Composable
fun BlockingLoadingDialog(message: String, iconVector: ImageVector, showLoader: Boolean) {
    Column(
        modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(imageVector = iconVector, contentDescription = null)
        Text(text = message, modifier = Modifier.padding(top = 16.dp))
        if (showLoader) {
            CircularProgressIndicator(modifier = Modifier.padding(top = 16.dp))
        }
    }
}
