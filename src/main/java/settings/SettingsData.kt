package settings

import com.belritra.configs.UserLanguage
import config.ConfigItem

/**
 * The settings screen's info block and the number of projects on the device.
 */
data class SettingsData(
    val version: String,
    val name: String,
    val sdkVersion: String,
    val projectSyncedCount: Int
)

fun defaultSettingsData() = SettingsData("", "", "", 0)

/**
 * One project in the projects list; selected marks the active one.
 */
data class SettingsEntry(
    val selected: Boolean,
    val id: String,
    val name: String
)

/**
 * The keyboard languages the config offers and the one in use.
 */
data class ConfigState(
    val selected: ConfigItem,
    val languages: List<ConfigItem>
)

fun defaultConfigState() = ConfigState(UserLanguage.getDefault().toConfigItem(), emptyList())

fun UserLanguage.toConfigItem() = ConfigItem(id = locale, name = layout)

fun ConfigItem.toUserLanguage() = UserLanguage(locale = id, layout = name)
