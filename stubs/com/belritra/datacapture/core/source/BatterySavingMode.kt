// Stand-in for the barcode-scanning SDK's BatterySavingMode (com.belritra.datacapture.core.source): the camera's battery saving mode.
package com.belritra.datacapture.core.source

enum class BatterySavingMode {
    ON, OFF, AUTO
}
