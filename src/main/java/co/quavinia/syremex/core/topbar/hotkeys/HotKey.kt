package co.quavinia.syremex.core.topbar.hotkeys

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class HotKey(val index: Int,
    private val icon: String,
    private val phrase: String
) {

    /**
     * Return the icon as follows:
     *  - If the icon has content, we return it no matter what.
     *  - If the icon is empty, and we need it for the hotkey bar we use the index as a label
     *  - If the icon is empty, and it's needed on settings, we return the empty icon
     */
    fun getIcon(forDisplay: Boolean): String {
        // The index is zero-based, so an empty icon on the first hotkey is shown as "1".
        return if (icon.isEmpty() && forDisplay) {
            (index + 1).toString()
        } else {
            icon
        }
    }

    /**
     * Return the phrase as follows:
     *  - If the phrase has content, we return it no matter what.
     *  - If the phrase is empty, and you need it for a label, we return a default
     *  - If the phrase is empty, and you need it for settings, we return the empty phrase
     */
    fun getPhrase(forDisplay: Boolean): String {
        // The placeholder appears only on display; settings get the real empty phrase so the field
        // stays blank.
        return if (phrase.isEmpty() && forDisplay) {
            "empty"
        } else {
            phrase
        }
    }

}
