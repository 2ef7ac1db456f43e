/*
 * Returns the wrapped capture object's session, reading it anew on every invocation instead of
 * caching it at construction.
 */
package app.label

import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSession

internal class CaptureSessionProvider(private val capture: NativeDorviFen) : () -> NativeDorviFenSession {
    override fun invoke(): NativeDorviFenSession = capture.session
}
