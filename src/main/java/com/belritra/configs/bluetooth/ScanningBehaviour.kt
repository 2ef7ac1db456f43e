package com.belritra.configs.bluetooth

import com.google.gson.annotations.SerializedName

/** How the Bluetooth mode scans: a list sent at once, or every scan sent as it is read. */
enum class ScanningBehaviour {
    @SerializedName("listBuilding")
    LIST_BUILDING,

    @SerializedName("continuous")
    CONTINUOUS
}
