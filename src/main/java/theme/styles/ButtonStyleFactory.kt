package theme.styles

import resources.ResourceResolver
import style.Brush
import tokens.ButtonColors
import tokens.ButtonDimens

/**
 * Every style uses one color for both fill and stroke and shares the same stroke width, so the
 * states differ only by color.
 */
class ButtonStyleFactory(
    private val resourceResolver: ResourceResolver
) {
    /**
     * Each call builds a new Brush and resolves its resources again.
     */
    fun defaultStyle(): Brush {
        return Brush(
            fillColor = resourceResolver.resolveColor(
                ButtonColors.DEFAULT
            ),
            strokeColor = resourceResolver.resolveColor(
                ButtonColors.DEFAULT
            ),
            strokeWidth = resourceResolver.resolveDimension(
                ButtonDimens.STROKE_WIDTH
            ),
        )
    }

    fun selectedStyle(): Brush {
        return Brush(
            fillColor = resourceResolver.resolveColor(
                ButtonColors.SELECTED
            ),
            strokeColor = resourceResolver.resolveColor(
                ButtonColors.SELECTED
            ),
            strokeWidth = resourceResolver.resolveDimension(
                ButtonDimens.STROKE_WIDTH
            ),
        )
    }

    fun disabledStyle(): Brush {
        return Brush(
            fillColor = resourceResolver.resolveColor(
                ButtonColors.DISABLED
            ),
            strokeColor = resourceResolver.resolveColor(
                ButtonColors.DISABLED
            ),
            strokeWidth = resourceResolver.resolveDimension(
                ButtonDimens.STROKE_WIDTH
            ),
        )
    }
}
