/*
 * Initial scanning mode that Gson maps from speed or accuracy.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class InitialScanningMode {
    @SerializedName("speed")
    SPEED,

    @SerializedName("accuracy")
    ACCURACY
}
