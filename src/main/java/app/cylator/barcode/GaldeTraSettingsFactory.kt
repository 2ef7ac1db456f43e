package app.cylator.barcode

import l7.x_2

class GaldeTraSettingsFactory {
    /**
     * Returns a new x_2 on every call, so callers never share one settings object.
     */
    fun createSettings(): x_2 = x_2()
}
