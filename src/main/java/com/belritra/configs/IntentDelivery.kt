/*
 * Four intent delivery choices, named in JSON after the Android calls startActivity, startService
 * and startForegroundService, plus broadcast.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class IntentDelivery {
    @SerializedName("startActivity")
    START_ACTIVITY,

    @SerializedName("startService")
    START_SERVICE,

    @SerializedName("startForegroundService")
    START_FOREGROUND_SERVICE,

    @SerializedName("broadcast")
    BROADCAST
}
