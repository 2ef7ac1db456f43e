/*
 * Holds a Gson-mapped pair of a decoding mode and a character encoding name, compared by value,
 * with a shared default of FAIL and UTF-8.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

class BarcodeDecoding(
    @SerializedName("mode")
    val mode: Mode,
    @SerializedName("encoding")
    val encoding: String
) {
    enum class Mode {
        @SerializedName("fail")
        FAIL,
        @SerializedName("fallback")
        FALLBACK,
        @SerializedName("force")
        FORCE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeDecoding) return false

        if (mode != other.mode) return false
        if (encoding != other.encoding) return false

        return true
    }

    /**
     * Computes 31 * mode hash plus encoding hash, so two instances equal under equals always get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + encoding.hashCode()
        return result
    }

    override fun toString(): String {
        return "BarcodeDecoding(mode=$mode, encoding=$encoding)"
    }

    companion object {
        @JvmStatic
        val default: BarcodeDecoding =
            BarcodeDecoding(Mode.FAIL, "UTF-8")
    }
}
