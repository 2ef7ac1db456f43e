package config

/**
 * One choice in a settings list: id is shown as the title, name as the subtitle.
 */
data class ConfigItem(
    val id: String,
    val name: String
)
