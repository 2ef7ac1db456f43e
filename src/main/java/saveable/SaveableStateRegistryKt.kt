/*
 * Holds the registry composition local, which defaults to null, plus a registry factory and a
 * whitespace-only text check.
 */
package saveable

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public val LocalRegistry: ProvidableCompositionLocal<SaveableStateRegistry?> =
    staticCompositionLocalOf { null }

public fun makeRegistry(restoredValues: Map<String, List<Any?>>?, canBeSaved: (Any) -> Boolean): SaveableStateRegistry {
    return SaveableStateRegistryImpl(restoredValues, canBeSaved)
}

/**
 * Empty text counts as blank, since all holds when there are no characters.
 */
public fun CharSequence.isBlank(): Boolean = all { it.isWhitespace() }
