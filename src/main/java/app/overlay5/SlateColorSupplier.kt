/*
 * Returns a fixed color int parsed from its hex string on each call.
 */
package app.overlay5

import android.graphics.Color

internal object SlateColorSupplier : () -> Int by { Color.parseColor("#3D4852") }
