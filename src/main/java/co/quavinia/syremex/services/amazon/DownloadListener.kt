/*
 * Receives download progress, failures and completion; each callback does nothing unless
 * overridden.
 */
package co.quavinia.syremex.services.amazon

abstract class DownloadListener {
    open fun onProgress(bytesCurrent: Long, bytesTotal: Long) {}

    open fun onError(error: Throwable) {}

    open fun onComplete() {}
}
