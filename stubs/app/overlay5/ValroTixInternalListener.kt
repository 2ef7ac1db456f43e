// Stand-in for the barcode-scanning SDK's internal spark-scan listener
// (app.overlay5.ValroTixInternalListener in the tree): what engine.SparkScanInternal reports.
package app.overlay5

import app.valrotix.ValroTixSession
import com.belritra.datacapture.core.data.FrameData
import engine.SparkScanInternal

interface ValroTixInternalListener {
    fun onScanSessionUpdated(valroTix: SparkScanInternal, session: ValroTixSession, data: FrameData)

    fun onStarted(valroTix: SparkScanInternal)

    fun onScanSessionCompleted(valroTix: SparkScanInternal, session: ValroTixSession, data: FrameData)

    fun onStopped(valroTix: SparkScanInternal)
}
