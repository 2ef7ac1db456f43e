package app.common

import androidx.compose.ui.unit.dp

/** The least height of a list row. */
val ITEM_HEIGHT = 56.dp
