/*
 * Runs the supplied action when a download completes; errors are left to the base DownloadListener
 * handling.
 */
package app.languages

import co.quavinia.syremex.services.amazon.DownloadListener

class CompletionListener(private val completeAction: () -> Unit) : DownloadListener() {

    override fun onComplete() {
        completeAction()
    }

    override fun onError(error: Throwable) {
        super.onError(error)
    }
}
