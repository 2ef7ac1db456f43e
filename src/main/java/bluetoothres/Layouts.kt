package bluetoothres

import com.belritra.keyboardwedge.R

/** The layouts of the Bluetooth screens. */
object Layouts {
    val bluetoothScannerFragment = R.layout.bluetooth_scanner_fragment
}
