package app.cylator.barcode

import settings.SettingsSource

class DataCaptureContextSource : SettingsSource {
    /**
     * Returns l7.c_2.f.a() directly; nothing is cached here.
     */
    override suspend fun load(): W7.g_2 {
        return l7.c_2.f.a()
    }
}
