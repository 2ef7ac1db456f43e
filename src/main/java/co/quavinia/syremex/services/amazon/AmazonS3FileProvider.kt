/*
 * Downloads an S3 object to a local file through the shared TransferUtility and passes completion,
 * progress and errors to a DownloadListener. CompletableDownloadListener bridges such a listener
 * into an RxJava Completable and also tells an optional callback whether the download succeeded.
 */
package co.quavinia.syremex.services.amazon

import io.reactivex.disposables.Disposable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposables
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import java.io.File

abstract class AmazonS3FileProvider<out T>(private val clientWrapper: AmazonS3ClientWrapper) {

    private var disposable: Disposable = Disposables.disposed()
    private val callbacks = mutableListOf<(T) -> Unit>()

    /**
     * Bucket name to query
     */
    abstract val bucketName: String

    /**
     * This should be the bucket key
     */
    abstract val key: String

    fun download(destination: File, listener: DownloadListener) {

        // The transfer starts here, and the listener is attached afterwards to the returned
        // observer.
        clientWrapper.transferUtility.download(
                bucketName,
                key,
                destination
        ).setTransferListener(
                object : TransferListener {
                    // Only COMPLETED is forwarded; other states such as paused or canceled are not
                    // passed on, and failures arrive only through onError.
                    override fun onStateChanged(id: Int, state: TransferState?) {
                        if (state == TransferState.COMPLETED) {
                            listener.onComplete()
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        listener.onProgress(bytesCurrent, bytesTotal)
                    }

                    override fun onError(id: Int, ex: Exception) {
                        listener.onError(ex)
                    }
                }
        )
    }

    class CompletableDownloadListener(
            private val emitter: CompletableEmitter,
            private val callback: ((Boolean) -> Unit)? = null
    ) : DownloadListener() {

        override fun onComplete() {
            // The callback runs before the emitter terminates, so it learns the outcome before
            // subscribers do.
            callback?.invoke(true)
            emitter.onComplete()
        }

        override fun onError(error: Throwable) {
            callback?.invoke(false)
            emitter.onError(error)
        }

    }
}
