/*
 * Holds a shared composable that draws the filled back-arrow icon, labelled "Back" for
 * accessibility.
 */
package app.composeui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object TopBarLambdas {
	val backIconContent = @Composable {
		Icon(
				imageVector = Icons.Filled.ArrowBack,
				contentDescription = "Back",
		)
	}
}
