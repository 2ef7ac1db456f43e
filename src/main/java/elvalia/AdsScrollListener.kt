/*
 * Forwards every scroll event to the presenter, which then tracks the ads now visible.
 */
package elvalia

import androidx.recyclerview.widget.RecyclerView

internal class AdsScrollListener(private val presenter: ElvaLiaPresenter) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        presenter.onRecyclerScrolled(recyclerView)
    }
}
