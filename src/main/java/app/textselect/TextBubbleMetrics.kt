/*
 * Measures text with a Paint to size a padded bubble. The baseline puts the text's
 * ascent-to-descent span in the bubble's vertical middle.
 */
package app.textselect

import android.graphics.Paint
import android.graphics.Rect

class TextBubbleMetrics(
    val text: String,
    paint: Paint,
    horizontalPadding: Float,
    verticalPadding: Float
) {

    val width = paint.measureText(text) + horizontalPadding * 2
    val height = (paint.descent() - paint.ascent()) + verticalPadding * 2
    val baseline = (height / 2) - ((paint.descent() + paint.ascent()) / 2)

    val bounds = Rect()
}
