/*
 * Merges several file downloads into one DownloadListener. Each part reports under its own
 * listener key, and progress is summed across parts. Completion is forwarded once every registered
 * part has completed, and only the first error is forwarded.
 */
package co.quavinia.syremex.services.amazon

class CompoundDownloadListener(private val downloadListener: DownloadListener,
                               private val successCallback: ((success: Boolean) -> Boolean)? = null) : DownloadListener() {

    val progress: MutableMap<DownloadListener, FileDownloadState> = LinkedHashMap()

    fun addListener(listener: DownloadListener, expectedSize: Long = 0) {
        // expectedSize counts in the totals before that part sends any progress.
        progress[listener] = FileDownloadState(0, expectedSize)
    }

    fun onComplete(listener: DownloadListener) {
        progress[listener]?.completed = true
        if (progress.isNotEmpty()) {
            val allCompleted = progress.values.all { it.completed }
            if (!allCompleted) {
                return
            }
        }
        // successCallback's answer decides the outcome; without a callback, completion is passed
        // on.
        successCallback?.invoke(true)?.let { success ->
            if (success)
                downloadListener.onComplete()
            else
                downloadListener.onError(IllegalStateException("Not all files where download successfully"))
        } ?: downloadListener.onComplete()
    }

    fun onError(listener: DownloadListener, error: Throwable) {
        // The flag is set after the check, so the first failure passes and later ones, such as a
        // second file failing, are dropped.
        val anyError = progress.isNotEmpty() && progress.values.any { it.error }
        if (!anyError) {
            successCallback?.invoke(false)
            downloadListener.onError(error)
        }
        progress[listener]?.error = true
    }

    fun onProgress(listener: DownloadListener, bytesCurrent: Long, bytesTotal: Long) {
        progress[listener]?.bytesCurrent = bytesCurrent
        progress[listener]?.bytesTotal = bytesTotal
        // Example: A at 30 of 100 bytes and B still at its expected 0 of 50 give 30 of 150.
        val totalCurrent = progress.values.sumOf { it.bytesCurrent }
        val totalProgress = progress.values.sumOf { it.bytesTotal }
        downloadListener.onProgress(totalCurrent, totalProgress)
    }

    data class FileDownloadState(var bytesCurrent: Long = 0, var bytesTotal: Long = 0, var completed: Boolean = false, var error: Boolean = false)

}
