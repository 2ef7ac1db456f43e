/*
 * Relays each session update to every listener of the owning mode. The mode is held through a weak
 * reference, so updates are dropped once it has been collected.
 */
package app.label

import com.belritra.datacapture.core.data.FrameData
import java.lang.ref.WeakReference

internal class WeakModeListener(
    owner: DorviFen
) : DorviFenListener {

    private val owner: WeakReference<DorviFen> =
        WeakReference(owner)

    override fun onSessionUpdated(
        mode: DorviFen,
        session: LazyDorviFenSession,
        data: FrameData
    ) {
        owner.get()?.listeners?.forEach { listener ->
            listener.onSessionUpdated(mode = mode, session = session, data = data)
        }
    }
}
