package co.quavinia.syremex.core.keyboard

import co.quavinia.syremex.core.common.FLLocaleHelper
import java.util.Locale

object UppercaseLocaleFunction : Function1<String, String> {
    override fun invoke(languageCode: String): String {
        val locale = Locale(FLLocaleHelper.getLanguageForLanguageCode(languageCode))
        // Upper-casing uses the resolved locale's rules, not the default locale.
        return locale.toString().uppercase(locale)
    }
}
