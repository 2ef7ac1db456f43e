// Stand-in for the barcode-scanning SDK's spark-scan container (hardwarekey.ScanContainer in the
// tree): the layout the spark-scan view and the screen's overlay share.
package hardwarekey

import android.content.Context
import android.widget.FrameLayout

class ScanContainer(context: Context) : FrameLayout(context)
