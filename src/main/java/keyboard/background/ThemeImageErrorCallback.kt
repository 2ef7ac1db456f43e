/*
 * Turns any load error into a null result, so the image callback still runs.
 */
package keyboard.background

import android.graphics.drawable.BitmapDrawable

internal class ThemeImageErrorCallback(
    private val callback: (BitmapDrawable?) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(null)
    }
}
