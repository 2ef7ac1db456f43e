/*
 * Holds an optional camera resolution preset for each of the speed, accuracy and batch modes, read
 * by Gson and compared by value; a field stays null when nothing sets it.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

class ModeCameraResolutions {
    enum class SdkPreset {
        @SerializedName("auto")
        AUTO,
        @SerializedName("fullHD")
        FULL_HD,
        @SerializedName("hd")
        HD,
        @SerializedName("uhd4k")
        UHD4K
    }

    @SerializedName("speed")
    var speed: SdkPreset? = null

    @SerializedName("accuracy")
    var accuracy: SdkPreset? = null

    @SerializedName("batch")
    var batch: SdkPreset? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModeCameraResolutions) return false

        if (speed != other.speed) return false
        if (accuracy != other.accuracy) return false
        if (batch != other.batch) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an instance with all three null hashes to 0; the 31
        // multiplier makes field order matter, so swapping speed and batch values changes the
        // hash.
        var result = speed?.hashCode() ?: 0
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (batch?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModeCameraResolutions(speed=$speed, accuracy=$accuracy, batch=$batch)"
    }
}
