/*
 * Builds a Material 3 top app bar with a medium-weight title, an optional back button and one
 * content colour. It does this for the title, navigation icon and action icons. A second overload
 * takes title, onBack and backgroundColor and forwards them unchanged to the first. In that
 * overload backgroundColor serves only as the default for containerColor.
 */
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
 * contentColorFor returns the colour-scheme partner of containerColor, so the default primary
 * container gives onPrimary content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(text: String, modifier: Modifier = Modifier, onNavigateBack: (() -> Unit)? = null, containerColor: Color = MaterialTheme.colorScheme.primary, contentColor: Color = contentColorFor(containerColor)) {
    // The title font size comes from Dimens.labelFontSize(), the same size the primary and
    // secondary button labels use.
    TopAppBar(title = {
        Text(text, style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.Medium))
    }, modifier = modifier, navigationIcon = {
        if (onNavigateBack != null) {
            // This runs only when onNavigateBack is non-null; when it is null, the navigation slot
            // stays empty and no back button is shown.
            IconButton(onNavigateBack, content = TopBarLambdas.backIconContent)
        }
    }, colors = TopAppBarDefaults.topAppBarColors(containerColor, navigationIconContentColor = contentColor, titleContentColor = contentColor, actionIconContentColor = contentColor))
}

/** The form that the inventory count and load-list screens call. */
@Composable
fun TopBar(title: String, modifier: Modifier = Modifier, onBack: (() -> Unit)? = null, backgroundColor: Color = MaterialTheme.colorScheme.primary, containerColor: Color = backgroundColor, contentColor: Color = contentColorFor(containerColor)) =
    TopBar(text = title, modifier = modifier, onNavigateBack = onBack, containerColor = containerColor, contentColor = contentColor)
