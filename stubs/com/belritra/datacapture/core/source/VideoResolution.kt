// Stand-in for the barcode-scanning SDK's VideoResolution (com.belritra.datacapture.core.source): the preferred camera resolution.
package com.belritra.datacapture.core.source

enum class VideoResolution {
    AUTO, HD, FULL_HD, UHD4K
}
