/*
 * Pairs one or more permission names with a string resource ID for the rationale text.
 */
package app.permission2

import androidx.annotation.StringRes

data class Permission(val names: List<String>, @StringRes val rationaleTextResID: Int) {
}
