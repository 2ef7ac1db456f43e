package app.runtime

import android.os.Process
import com.belritra.internal.sdk.bar.ThreadFactory

/** Makes the scanning SDK's worker threads, each running at the given process thread priority. */
class ThreadFactoryImpl(private val threadPriority: Int) : ThreadFactory() {
    override fun newThread(runnable: Runnable): Thread =
        Thread {
            Process.setThreadPriority(threadPriority)
            runnable.run()
        }
}
