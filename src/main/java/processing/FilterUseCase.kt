package processing

import java.util.regex.Pattern

/**
 * Keeps a code when it matches the configured regex, or when no regex is configured.
 */
class FilterUseCase {
    fun filter(data: String, pattern: Pattern?): Boolean =
        pattern?.matcher(data)?.matches() ?: true
}
