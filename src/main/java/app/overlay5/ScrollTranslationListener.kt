/*
 * Offsets the host's content view by the negated scroll value, clamped at zero. For example, a
 * scrollY of -20 gives a translationY of 20, and any positive scroll gives 0.
 */
package app.overlay5

import kotlin.math.max

internal class ScrollTranslationListener(private val host: DotsOverlay) : (Int) -> Unit {
    override fun invoke(scrollY: Int) {
        host.getContentView().translationY = max(0f, -scrollY.toFloat())
    }
}
