/*
 * Builds and fires the intent that opens the scan screen, passing the chosen mode along as an
 * extra.
 */
package app.scan

import android.content.Context
import android.content.Intent
import com.belritra.scanning.scan.presentation.MainScanMode
import com.belritra.scanning.scan.presentation.ScanActivity

/**
 * Starts [ScanActivity] in the given [mainScanMode].
 */
fun Context.startScanActivity(mainScanMode: MainScanMode) {
    val intent = Intent(this, ScanActivity::class.java).apply {
        addFlags(1419837440)
        // Whatever reads the mode must use this exact key.
        putExtra("EXTRA_SCANNER_MODE", mainScanMode)
    }
    startActivity(intent)
}
