/*
 * Builds brushes for the default, selected and disabled button states. Each state resolves one
 * color token for both fill and stroke, and all three share a single stroke width. Colors are
 * looked up on every call, so each call constructs a new Brush.
 */
package theme.styles

import resources.ResourceResolver
import com.belritra.datacapture.core.ui.style.Brush
import tokens.ButtonColors
import tokens.ButtonDimens

class ButtonStyleFactory(
    private val resourceResolver: ResourceResolver
) {
    fun defaultStyle(): Brush {
        return Brush(
            fillColor = resourceResolver.getColor(
                ButtonColors.DEFAULT
            ),
            strokeColor = resourceResolver.getColor(
                ButtonColors.DEFAULT
            ),
            strokeWidth = ButtonDimens.STROKE_WIDTH,
        )
    }

    fun selectedStyle(): Brush {
        return Brush(
            fillColor = resourceResolver.getColor(
                ButtonColors.SELECTED
            ),
            strokeColor = resourceResolver.getColor(
                ButtonColors.SELECTED
            ),
            strokeWidth = ButtonDimens.STROKE_WIDTH,
        )
    }

    /**
     * This differs from the other two styles only by its color token. The stroke width stays the
     * same.
     */
    fun disabledStyle(): Brush {
        return Brush(
            fillColor = resourceResolver.getColor(
                ButtonColors.DISABLED
            ),
            strokeColor = resourceResolver.getColor(
                ButtonColors.DISABLED
            ),
            strokeWidth = ButtonDimens.STROKE_WIDTH,
        )
    }
}
