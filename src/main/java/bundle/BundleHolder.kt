/*
 * Owns one Bundle, created with the holder, and adds string entries to it.
 */
package bundle

import android.os.Bundle

class BundleHolder() {
    val bundle = Bundle()

    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }
}
