// Stand-in for the barcode-scanning SDK's FrameSourceState (com.belritra.datacapture.core.source): a frame source's state (camera on, off or in standby).
package com.belritra.datacapture.core.source

enum class FrameSourceState {
    ON, OFF, STANDBY, STARTING, STOPPING
}
