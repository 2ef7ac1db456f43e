package app.alvivia

import x6.o_2

interface AlviViaSettingsFactory {
    /**
     * Supplies the o_2 settings returned by the controller's settings property.
     */
    fun createSettings(): o_2
}
