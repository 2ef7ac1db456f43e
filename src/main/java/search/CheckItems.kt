package search

/** Tells whether the session's list has items to find. */
interface CheckItems {
    fun hasItems(): Boolean
}
