package di

/** The Koin scope of the settings screen: SettingsFragment opens it, settingsModule defines it. */
object SettingsScope
