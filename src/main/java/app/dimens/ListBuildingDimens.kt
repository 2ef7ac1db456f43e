package app.dimens

import androidx.compose.ui.unit.dp

/** Space above the item counter at the top of the list-building sheet. */
val CounterTopPadding = 8.dp
