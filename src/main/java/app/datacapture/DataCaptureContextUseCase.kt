package app.datacapture

import W7.c_2
import app.capture.DataCaptureContextProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import v7.d_2
import v7.m_2

class DataCaptureContextUseCase(
    private val dataCaptureContextProvider: DataCaptureContextProvider,
) {
    // Held from addMode until removeMode, so only one mode is added at a time.
    private val mutex = Mutex()

    val dataCaptureContext: d_2 by lazy {
        dataCaptureContextProvider.getDataCaptureContext()
    }

    suspend fun addMode(mode: m_2) {
        // Suspends until the previous mode is removed, so every addMode needs a matching
        // removeMode or later adds wait forever.
        mutex.lock()
        dataCaptureContext.p(mode)
    }

    fun removeMode(mode: m_2) {
        dataCaptureContext.v(mode)
        // Mutex.unlock throws when the mutex is not locked, such as removeMode without addMode,
        // and runCatching discards that.
        runCatching {
            mutex.unlock()
        }
    }

    /**
     * Resumes only when the context runs the callback, and the callback must run at most once.
     */
    suspend fun setCamera(camera: c_2) = suspendCoroutine { continuation ->
        dataCaptureContext.w(camera, CompletionRunnable(continuation))
    }

    private class CompletionRunnable(private val continuation: Continuation<Unit>): Runnable {
        override fun run() {
            continuation.resume(Unit)
        }
    }
}
