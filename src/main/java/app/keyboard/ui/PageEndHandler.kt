/*
 * Runs when the pager stops. Once it rests exactly on a page, every other page has its weight
 * reset, and an off-screen recents page flushes its recent emojis.
 */
package app.keyboard.ui

import co.quavinia.syremex.core.emoji.EmojiPanel
import kotlin.math.round

class PageEndHandler(private val panel: EmojiPanel) : () -> Unit {

    override fun invoke() {
        // Only once the pager rests on a whole page
        if (panel.pagePosition == round(panel.pagePosition)) {
            for (page in panel.pages)
                if (page != panel.currentPage) {
                    page.weight = 0.0f
                    (page as? RecentEmojiGroup)?.flushRecentEmojis()
                }
        }
    }
}
