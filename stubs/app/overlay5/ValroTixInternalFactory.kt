// Stand-in for the barcode-scanning SDK's factory of spark-scan modes
// (app.overlay5.ValroTixInternalFactory in the tree).
package app.overlay5

import app.valrotix.ScanSettings2
import engine.SparkScanInternal

object ValroTixInternalFactory {
    fun create(settings: ScanSettings2): SparkScanInternal = SparkScanInternal(settings)
}
