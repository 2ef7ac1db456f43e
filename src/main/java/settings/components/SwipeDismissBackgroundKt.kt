/*
 * Paints the background behind a row while it is being swiped in a SwipeToDismissBox. During a
 * swipe in either direction it shows the dismiss color with a delete icon at each end. When the
 * row is settled the background is transparent.
 */
package settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import styles.dismissColor
import theme.horizontalPadding
import theme.surfaceColor
import theme.verticalPadding

@Composable
fun DismissBackground(dismissState: SwipeToDismissBoxState) {
    // Both swipe directions get the same color, so this exhaustive when only tells moving apart
    // from settled. A row at rest shows nothing behind it.
    val color = when (dismissState.dismissDirection) {
        SwipeToDismissBoxValue.StartToEnd -> dismissColor
        SwipeToDismissBoxValue.EndToStart -> dismissColor
        SwipeToDismissBoxValue.Settled -> Color.Transparent
    }

    val modifier = Modifier
        .fillMaxSize()
        .background(color)
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    // SpaceBetween pushes one icon to each edge, so an icon shows on whichever side the swipe
    // uncovers. The Spacer in between has no size of its own.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "delete",
            tint = surfaceColor,
        )
        Spacer(modifier = Modifier)
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "delete",
            tint = surfaceColor,
        )
    }
}
