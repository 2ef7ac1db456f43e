package keyboard.apps

/**
 * The fields a default app opens for: exact package names, parts of package names and field
 * variations.
 */
data class SearchTarget(
    val packages: List<String>,
    val partialPackages: List<String>,
    val variations: List<Int>,
)
