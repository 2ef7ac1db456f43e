package app.alvivia

import x6.o_2

class DefaultAlviViaSettingsFactory : AlviViaSettingsFactory {
    override fun createSettings(): o_2 {
        // Default-constructed settings, with a new instance on every call.
        return o_2()
    }
}
