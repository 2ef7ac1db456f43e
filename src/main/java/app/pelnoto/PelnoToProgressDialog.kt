package app.pelnoto

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ContentPadding
import app.theme.ProgressStrokeWidth
import com.belritra.keyboardwedge.R as StringsR

/**
 * The modal form of the processing indicator, shown while barcodes are sent in the foreground.
 */
@Composable
internal fun PelnoToProgressDialog() {
    PelnoToDialog {
        CircularProgressIndicator(
            modifier = Modifier.size(ContentPadding),
            strokeWidth = ProgressStrokeWidth,
        )
        Text(
            text = stringResource(StringsR.string.barcode_link_processing),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
