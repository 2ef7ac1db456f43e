/*
 * Exposes a flow of navigation commands for a consumer to collect.
 */
package app.navigation

import com.belritra.navigation.NavigationDirection as SearchTarget
import kotlinx.coroutines.flow.Flow

interface NavigationSource {
    fun observeCommands(): Flow<SearchTarget>
}
