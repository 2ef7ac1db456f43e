package app.composeui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme.Dimens

/**
 * contentColor defaults from containerColor, so overriding containerColor alone also changes the
 * default content colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: String, modifier: Modifier = Modifier, onBack: (() -> Unit)? = null, backgroundColor: Color = MaterialTheme.colorScheme.primary, containerColor: Color = backgroundColor, contentColor: Color = contentColorFor(containerColor)) {
    TopAppBar(title = {
        Text(title, style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.Medium))
    }, modifier = modifier, navigationIcon = {
        if (onBack != null) {
            // With a null onBack nothing is placed in this slot.
            IconButton(onBack, content = TopBarLambdas.backIconContent)
        }
    }, colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor, navigationIconContentColor = contentColor, titleContentColor = contentColor, actionIconContentColor = contentColor))
}
