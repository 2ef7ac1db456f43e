// Stand-in for the barcode-scanning SDK's TorchState (com.belritra.datacapture.core.source): the camera torch state.
package com.belritra.datacapture.core.source

enum class TorchState {
    ON, OFF, AUTO
}
