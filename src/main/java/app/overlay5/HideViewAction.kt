/*
 * Hides the fragment, removes its content view from the parent container, then notifies the hide
 * listener, in that order.
 */
package app.overlay5

import android.view.View

internal class HideViewAction(
    private val owner: ScanFragment
) : () -> Unit {
    override fun invoke() {
        owner.setVisibility(View.INVISIBLE)
        val transform = ScanFragment.getParentContainer(owner)
        val view = ScanFragment.getContentView(owner)
        transform.removeView(view)
        ScanFragment.getHideListener(owner).onHidden()
    }
}
