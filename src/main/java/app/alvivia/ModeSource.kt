package app.alvivia

import W7.g_2
import app.settings.SettingsSource
import x6.c_2

class ModeSource : SettingsSource {
    /**
     * Each call delegates to c_2.f.a(); nothing is cached here.
     */
    override suspend fun fetchMode(): g_2 = c_2.f.a()
}
