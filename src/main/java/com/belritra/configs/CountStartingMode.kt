package com.belritra.configs

import com.google.gson.annotations.SerializedName

/**
 * MS_COUNT is read and written as "count", and SPARK_SCAN as "valrotix".
 */
enum class CountStartingMode {
    @SerializedName("count")
    MS_COUNT,

    @SerializedName("valrotix")
    SPARK_SCAN
}
