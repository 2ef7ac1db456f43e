// Stand-in for the barcode-scanning SDK's FocusGestureStrategy (com.belritra.datacapture.core.source): what a tap-to-focus gesture does.
package com.belritra.datacapture.core.source

enum class FocusGestureStrategy {
    NONE, MANUAL, MANUAL_UNTIL_CAPTURE, AUTO_ON_LOCATION
}
