/*
 * Ignores the given GuidanceController and either shows the owner's guidanceView or removes it
 * from layout with GONE.
 */
package app.overlay5

import android.view.View

internal class VisibilityLambda(private val owner: ScanController, private val visible: Boolean) :
    (GuidanceController) -> Unit {
  override fun invoke(it: GuidanceController) {
    owner.guidanceView.visibility = if (visible) View.VISIBLE else View.GONE
  }
}
