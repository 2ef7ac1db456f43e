package search

/** Anchors the Koin scope shared by the search-and-find screens. */
object SearchScope
