/*
 * Orders the owner's dots with a ReverseKeyComparator built from the sort key, then stores the
 * sorted copy back through setDots.
 */
package app.overlay5

import app.sorting.SortKey

internal class ApplySortAction(
    private val owner: DotsOverlay,
    private val sorter: SortKey,
) : () -> Unit {
    override fun invoke() {
        owner.setDots(owner.getDots().sortedWith(ReverseKeyComparator(sorter)))
    }
}
