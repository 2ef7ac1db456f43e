/*
 * Commits the ad's redirect URL as text through the presenter's click listener, and does nothing
 * when that listener is null.
 */
package elvalia

import co.quavinia.syremex.core.apps.defaultapps.elvalia.model.ElvaLiaResponseAdvertiseDto
import keyboard.apps.ComposingTextCommitter

internal class AdClickHandler(private val presenter: ElvaLiaPresenter) :
    (ElvaLiaResponseAdvertiseDto) -> Unit {

    override fun invoke(ad: ElvaLiaResponseAdvertiseDto) {
        val link = ad.redirectUrl
        (presenter.clickListener as ComposingTextCommitter?)?.commitText(link)
    }
}
