package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material theme around its Compose screens: the scan accent on the system's light or dark scheme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colorScheme = if (isSystemInDarkTheme()) {
        darkColorScheme(primary = ScanColors.accent(), secondary = ScanColors.accent())
    } else {
        lightColorScheme(primary = ScanColors.accent(), secondary = ScanColors.accent())
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
