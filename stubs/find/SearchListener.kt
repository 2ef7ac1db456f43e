// Stand-in for the barcode-scanning SDK's BarcodeFindListener: what a find session reports.
package find

interface SearchListener {
    fun onSearchStarted() {}

    fun onSearchResumed() {}

    fun onSearchPaused(foundItems: Set<FoundItem>) {}

    fun onSearchStopped(foundItems: Set<FoundItem>) {}
}
