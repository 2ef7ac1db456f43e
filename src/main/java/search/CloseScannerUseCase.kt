package search

/**
 * A find list as a link gives it: its name and the data of its items.
 */
data class CloseScannerUseCase(
    val listName: String?,
    val asinList: List<String>,
)
