/*
 * Treats a view as tall only when its height exceeds its width, so square views do not count.
 */
package app.overlay5

import android.view.View

internal class TallFormFactorReference :
    (View) -> Boolean by {
        it.height > it.width
    }
