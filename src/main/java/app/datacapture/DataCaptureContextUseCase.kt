/*
 * Wraps one lazily obtained capture context so callers can add and remove capture modes in turn
 * and switch its camera from a coroutine. addMode suspends until the previously added mode is
 * removed. setCamera suspends until the context runs its completion callback.
 */
package app.datacapture

import com.belritra.datacapture.core.source.Camera
import app.capture.DataCaptureContextProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode

class DataCaptureContextUseCase(
    private val dataCaptureContextProvider: DataCaptureContextProvider,
) {
    // Held from addMode until removeMode, so only one mode is added at a time.
    private val mutex = Mutex()

    /**
     * Fetched from the provider on first use only, then reused.
     */
    val dataCaptureContext: DataCaptureContext by lazy {
        dataCaptureContextProvider.getDataCaptureContext()
    }

    suspend fun addMode(mode: DataCaptureMode) {
        mutex.lock()
        dataCaptureContext.addMode(mode)
    }

    fun removeMode(mode: DataCaptureMode) {
        dataCaptureContext.removeMode(mode)
        // runCatching swallows the error Mutex.unlock throws when the mutex is not locked, such as
        // a removal without a matching addMode.
        runCatching {
            mutex.unlock()
        }
    }

    suspend fun setCamera(camera: Camera?) = suspendCoroutine { continuation ->
        dataCaptureContext.setFrameSource(camera, CompletionRunnable(continuation))
    }

    private class CompletionRunnable(private val continuation: Continuation<Unit>): Runnable {
        override fun run() {
            continuation.resume(Unit)
        }
    }
}
