/*
 * Supplies a length equal to the screen size divided by three.
 */
package app.overlay5

internal object HalfScreenSizeProvider : () -> Float {
	override fun invoke(): Float {
		// Dividing by 1.5 and then by 2 is the same as dividing by 3, so a size of 900 gives 600
		// and then 300.
		return ScreenMetrics.getScreenSize() / 1.5f / 2
	}
}
