/*
 * Loads one S3 object's content in the background, caches it in content and hands it to waiting
 * callbacks on the main thread. refresh queues the callback and starts at most one load at a time.
 * That load prepares the identity and calls the subclass's parse on an io thread. It ends in
 * onProcessed or onError, and either one invokes and then clears every queued callback.
 */
package co.quavinia.syremex.services.amazon

import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import android.util.Log
import com.amazonaws.services.s3.model.S3Object
import java.io.InputStreamReader

abstract class AmazonS3ContentProvider<T>(private val clientWrapper: AmazonS3ClientWrapper) {

    var content: T? = null
    /**
     * Starts disposed so that the first refresh subscribes.
     */
    private var disposable: Disposable = Disposables.disposed()
    private val callbacks = mutableListOf<(T?) -> Unit>()

    /**
     * Bucket name to query
     */
    abstract val bucketName: String

    /**
     * This should be the bucket key
     */
    abstract val key: String

    /**
     * Each read issues a fresh getObject request.
     */
    private val s3Object: S3Object?
        get() = clientWrapper.client.getObject(bucketName, key)

    open fun parse(): T? {
        throw IllegalArgumentException("Parse not implemented")
    }

    val reader: InputStreamReader?
        get() = s3Object?.objectContent?.let { InputStreamReader(it, Charsets.UTF_8) }

    private fun onContentUpdated(content: T?) {
        callbacks.forEach { it.invoke(content) }
        callbacks.clear()
    }

    /**
     * A failure keeps any earlier content; waiting callbacks get null.
     */
    internal fun onError(throwable: Throwable) {
        Log.w("KeyboardApp", "Error downloading content: ${throwable.message}", throwable)
        onContentUpdated(null)
    }

    internal fun onProcessed(content: T?) {
        this.content = content
        onContentUpdated(content)
    }

    private fun refreshIdentity(callback: (String?) -> Unit) {
        // The identity value is ignored; the call only makes sure the Cognito identity is prepared
        // before parse runs.
        clientWrapper.identityId { callback.invoke(it) }
    }

    private fun refreshIdentityAndParse(emitter: SingleEmitter<T>) {
        refreshIdentity {
            try {
                parse()?.let {
                    emitter.onSuccess(it)
                } ?: emitter.onError(NoSuchElementException("No content in $bucketName/$key"))
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
    }

    /**
     * When nothing is cached, runs parse on the calling thread and does not store the result.
     */
    fun blockingGet(): T? = content ?: parse()

    fun get(callback: ((T?) -> Unit)? = null) {
        val content = content
        if (content != null) callback?.invoke(content) else refresh(callback)
    }

    fun refresh(callback: ((T?) -> Unit)? = null) {
        callback?.let(callbacks::add)
        // While a load is running, the callback only joins the queue and is answered by that load.
        if (disposable.isDisposed) {
            disposable = Single.create<T> { refreshIdentityAndParse(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onProcessed, this::onError)
        }
    }

    fun resetContent() {
        content = null
    }
}
