package app.overlay5

import app.model.ItemKey

/** Orders items whose value equals [sortKey] before all others. */
class ReverseKeyComparator(private val sortKey: ItemKey) :
    Comparator<RankedItem> {
    override fun compare(o: RankedItem, o1: RankedItem): Int {
        // Arguments are swapped so a match (true) sorts before a non-match (false); two matches or
        // two non-matches compare equal, so a stable sort keeps their order.
        return compareValues(o1.value == sortKey, o.value == sortKey)
    }
}
