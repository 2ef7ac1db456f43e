package ud

import Cd.c_2

internal open class a_2 : td.a_2() {
    // Android SDK version read reflectively; null when unavailable or not positive
    private object a_3 {
        @JvmField
        val b: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    private fun c(version: Int): Boolean {
        // An unknown SDK version counts as meeting any minimum.
        return a_3.b?.let { it >= version } ?: true
    }

    /**
     * Uses Dd.a_2 on SDK 34 or newer, or when the version is unknown.
     */
    override fun b(): c_2 = if (c(34)) Dd.a_2() else super.b()
}
