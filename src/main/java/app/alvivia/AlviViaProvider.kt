package app.alvivia

import com.belritra.datacapture.barcode.tracking.capture.AlviVia

interface AlviViaProvider {

    /**
     * Builds a new AlviVia mode; the caller decides whether to reuse it.
     */
    fun createMode(): AlviVia
}
