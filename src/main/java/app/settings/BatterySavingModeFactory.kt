package app.settings

import app.valrotix.ValroTix

/**
 * The default modeFactory for ScanSettingsParser; it returns a new ValroTix on every call.
 */
internal object BatterySavingModeFactory : () -> ValroTix {
    override fun invoke(): ValroTix = ValroTix()
}
