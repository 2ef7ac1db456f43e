/*
 * Forwards ViewPager2 page selections to the activity event bus as
 * ActivityEvent.ExtensionSelected, carrying the ExtensionBar at that position and its index.
 */
package app.topbar.extensions

import androidx.viewpager2.widget.ViewPager2
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.topbar.TopBarPanel
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

/**
 * Publishes an [ActivityEvent.ExtensionSelected] event when an extension
 * page is selected.
 */
class ExtensionPageChangeListener(
    val panel: TopBarPanel
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Returns silently when there is no adapter, no list, or the position is out of range.
        val extensionBar = panel.adapter?.extensions?.getOrNull(position) ?: return
        // A missing listener returns silently; a listener of another type throws
        // ClassCastException.
        val controller = (panel.extensionListener ?: return) as TopBarExtensionController
        controller.eventBus.activity.publish(
            ActivityEvent.ExtensionSelected(extensionBar, position)
        )
    }
}
