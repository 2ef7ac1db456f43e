/*
 * Fetches the native session only on the first read of newlyRecognizedBarcode and reuses that one
 * proxy for later reads.
 */
package app.valrotix

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixSession

class ValroTixSession(getImpl: () -> NativeValroTixSession) {

    private val lazySession = lazy { ValroTixSessionProxy(getImpl()) }

    val newlyRecognizedBarcode: Barcode?
        get() = lazySession.value.toBarcode()
}
