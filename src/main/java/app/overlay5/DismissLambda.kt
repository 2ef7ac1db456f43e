/*
 * Dismisses the owner's presenter, then calls onShow on its control listener if one is set.
 */
package app.overlay5

class DismissLambda(private val owner: ScanOverlay) : () -> Unit {
  override fun invoke() {
    owner.presenter.dismiss()
    owner.controlListener?.onShow()
  }
}
