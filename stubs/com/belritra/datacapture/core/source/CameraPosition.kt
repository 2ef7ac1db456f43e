// Stand-in for the barcode-scanning SDK's CameraPosition (com.belritra.datacapture.core.source): which side of the device a camera faces.
package com.belritra.datacapture.core.source

enum class CameraPosition {
    WORLD_FACING, USER_FACING, UNSPECIFIED
}
