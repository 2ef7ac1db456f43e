/*
 * Forwards one file's download events to a CompoundDownloadListener, using itself as the key.
 */
package co.quavinia.syremex.services.amazon

class CompoundableDownloadListener(private val compoundListener: CompoundDownloadListener, expectedSize: Long = 0) : DownloadListener() {

    init {
        // Registering at construction puts expectedSize into the totals before any event arrives.
        compoundListener.addListener(this, expectedSize)
    }

    override fun onComplete() = compoundListener.onComplete(this)

    override fun onError(error: Throwable) = compoundListener.onError(this, error)

    override fun onProgress(bytesCurrent: Long, bytesTotal: Long) = compoundListener.onProgress(this, bytesCurrent, bytesTotal)
}
