/*
 * Exposes a data-capture context through one read-only state property.
 */
package cyrilio

import com.belritra.datacapture.core.capture.DataCaptureContext

interface BraleNorStateSource {
    val state: DataCaptureContext
}
