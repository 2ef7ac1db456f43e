/*
 * Camera facing choice, read from JSON by Gson as front or back.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class CameraFacingDTO {
    @SerializedName("front")
    FRONT,

    @SerializedName("back")
    BACK
}
