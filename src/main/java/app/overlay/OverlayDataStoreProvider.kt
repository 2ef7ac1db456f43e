/*
 * Stores the overlay's x and y coordinates in a preferences DataStore named "overlay" and reads
 * them back as one pair.
 */
package app.overlay

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OverlayDataStoreProvider(
    private val context: Context,
) {
    private val Context.dataStore by preferencesDataStore(name = "overlay")

    private val xKey = intPreferencesKey("x")
    private val yKey = intPreferencesKey("y")

    suspend fun loadPosition(): Pair<Int, Int>? {
        // Only the first snapshot of the data flow is taken, so this is a one-shot read, not an
        // observation.
        return context.dataStore.data
            .map { prefs ->
                val x = prefs[xKey]
                val y = prefs[yKey]
                // Returns null unless both keys are present, for example on first launch before
                // any save.
                if (x != null && y != null) {
                    Pair(x, y)
                } else {
                    null
                }
            }
            .first()
    }


    suspend fun savePosition(x: Int, y: Int) {
        // Both keys are written in one edit transaction, so readers see both new values or
        // neither.
        context.dataStore.edit { prefs ->
            prefs[xKey] = x
            prefs[yKey] = y
        }
    }
}
