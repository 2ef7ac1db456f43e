/*
 * Provides the list-mode controls: an icon button tinted by whether MainState's primary mode is
 * ListBuilding, a badged variant that shows a BigInteger count, and an uppercase status label. The
 * badged variant reuses the plain button through a private helper and shifts its badge left in
 * proportion to the count's length.
 */
package app.scan.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.scan.domain.MainState
import icons.R
import java.math.BigInteger
import scan.mode.ScanMode
import strings.OverviewStrings
import theme.ScanColors
import theme.ScanDimens

/**
 * List-Mode-Button; hervorgehoben, solange der primaere Modus ListBuilding ist.
 *
 * `onLongClick = {}` ist der No-Op-Default.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListModeButton(
    state: MainState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {}
) {
    // The icon itself has no content description; the semantics block supplies a fixed label, and
    // combinedClickable sends taps to onClick and long presses to onLongClick.
    Icon(
        painter = painterResource(R.drawable.listIcon),
        contentDescription = null,
        modifier = modifier
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .semantics(mergeDescendants = false) {
                contentDescription = "List"
            },
        tint = if (state.primaryMode == ScanMode.ListBuilding) {
            // Only ListBuilding gets the accent tint; any other mode falls through to the inactive
            // tint.
            ScanColors.accent()
        } else {
            ScanColors.inactive()
        }
    )
}

/**
 * List-Mode-Button mit Badge, das [badgeCount] anzeigt.
 */
@Composable
fun ListModeButtonWithBadge(
    state: MainState,
    badgeCount: BigInteger,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The badge's horizontal offset comes from textWidth of the count's decimal string, so longer
    // counts move further left; the vertical offset is fixed by ScanDimens.
    BadgedBox(

        modifier=modifier,

        badge= {
            val countStr = badgeCount.toString()
            Badge(
                modifier = Modifier.offset(x = textWidth(countStr), y = ScanDimens.badgeOffset()),
                containerColor = ScanColors.badgeBackground(),
                contentColor = ScanColors.accent()) {
                val countText = badgeCount.toString()

                Text(
                    text = countText,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Fixed description, the same whatever count is shown.
                        contentDescription = "ListBadge"
                    }
                )
            }

        }) {
        // The caller's modifier applies to the BadgedBox, while the inner button gets the default
        // Modifier.
        listModeButtonContent(state, onClick, onLongClick)
    }
}

@Composable
private fun listModeButtonContent(state: MainState, onClick: () -> Unit, onLongClick: () -> Unit) {
    ListModeButton(state,  onClick, onLongClick=onLongClick)
}

/**
 * List-Mode-Label; zeigt den aktuellen Zustand des Listenmodus in Grossbuchstaben.
 */
@Composable
fun ListModeText(state: MainState, modifier: Modifier = Modifier) {
    val modeText = if (state.primaryMode == ScanMode.ListBuilding) {
        OverviewStrings.listModeActive
    } else {
        OverviewStrings.listModeInactive
    }

    // The chosen resource is resolved, uppercased, and passed as the argument of the
    // listModeFormat resource.
    Text(
        text = stringResource(OverviewStrings.listModeFormat, stringResource(modeText).uppercase()),
        modifier = modifier,
        color = ScanColors.accent(),
        fontSize = ScanDimens.labelTextSize()
    )
}

/** Negativer horizontaler Versatz des Badges, abhaengig von der Textlaenge. */
private fun textWidth(text: String): Dp {
    val character_width = 4
   // For the count 123, three characters give -12 dp, and the minus sign of a negative count also
   // counts as a character.
   return (text.length * -character_width).dp
}
