package app.zallador

/**
 * Both fields are non-null strings.
 */
data class DorviFenColumn(
    val name: String,
    val value: String
)
