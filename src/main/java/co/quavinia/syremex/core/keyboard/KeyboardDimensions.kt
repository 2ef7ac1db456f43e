/*
 * Derives every size the keyboard draws with from the screen size, a maximum-height dimension
 * resource, the row count and the chosen KeyboardSize: row heights, font sizes, popup sizes, candy
 * bar, content and extension bars, and overall heights. All of the work runs once, in field
 * initializers and the init block, so every value is fixed for the instance and a new screen size
 * or setting needs a new object. The size's rowLevel drives one rule throughout: each level step
 * removes decreaseRatio of a row, and the level also shifts the font and popup ratios.
 */
package co.quavinia.syremex.core.keyboard

import res.DimenIds
import android.content.Context
import androidx.annotation.Keep
import co.quavinia.syremex.core.common.DeviceUtils
import kotlin.math.min

@Keep
class KeyboardDimensions(
        context: Context,
        private val keyboardSize: KeyboardSize,
        rows: Int,
        horizontalPadding: Int = 0,
        keyboardFontRatio: Float = 1.0f,
) {

    private val screenHeight = DeviceUtils.screenHeight(context)
    /**
     * maxHeight is scaled by DeviceUtils.scaleToDevice before use; it caps row size through
     * baseRowSize and caps the normal height.
     */
    private val maxHeight: Float = DeviceUtils.scaleToDevice(context.resources.getDimension(DimenIds.maxHeight))

    /**
     * 0 = big
     * -1 = XXL
     * -0.5 = XL
     * 0.5 = medium-big
     * 1 = medium
     * 2 = small
     * 2.5 = XS
     * 3 = XXS
     */
    private val rowLevel: Float = keyboardSize.rowLevel

    /**
     * Share of the screen height available to each row
     */
    private val screenRowRatio: Float = BASE_SCREEN_RATIO / rows
    /**
     * Landscape removes a smaller share per level: 1/6 ≈ 0.167 of a row, against 1/5.25 ≈ 0.190 in
     * portrait.
     */
    private val decreaseRatio: Float = 1f / (if (DeviceUtils.isLandscape) 6f else 5.25f)

    val rowSize: Float
    val maxRowSize: Float

    /**
     * These are shares of a row height used for font sizes; for MEDIUM (rowLevel 1) the hint ratio
     * is 0.95 × 0.18 = 0.171, and each level step lowers it by a twentieth of its base.
     */
    private val hintFontRatio: Float = (1f - (rowLevel / 20f)) * 0.18f
    private val tinyFontRatio: Float = (1f - (rowLevel / 20f)) * 0.22f
    private val minFontRatio: Float = (1f - (rowLevel / 20f)) * 0.25f
    /**
     * The Medium variants fix rowLevel at MEDIUM's 1 whatever size is chosen, so they stay
     * constant across sizes.
     */
    private val minFontRatioMedium: Float = (1f - (KeyboardSize.MEDIUM.rowLevel / 20f)) * 0.25f
    private val midFontRatio: Float = (1f - (rowLevel / 15f)) * 0.35f
    private val midFontRatioMedium: Float = (1f - (KeyboardSize.MEDIUM.rowLevel / 15f)) * 0.35f
    /**
     * Unlike the smaller ratios, the max ratio rises with rowLevel: 0.405 for XXL, 0.495 for
     * MEDIUM and 0.585 for XXS.
     */
    private val maxFontRatio: Float = (1f + (rowLevel / 10f)) * 0.45f
    private val maxFontRatioMedium: Float = (1f + (KeyboardSize.MEDIUM.rowLevel / 10f)) * 0.45f

    private val minPopRatio: Float = (1f - (rowLevel / 20f)) * 0.3f
    private val maxPopRatio: Float = (1f + (rowLevel / 20f)) * 0.7f

    /**
     * For BIG this equals the 1/3 minimum; higher levels widen the gap that becomes
     * candyBarPadding.
     */
    private val maxCandyBarRatio: Float = (1f + (rowLevel / 10)) / 3f
    private val minCandyBarRatio: Float = 1f / 3f
    private val contentBarRatio: Float = 2f / 3f
    private val extensionBarRatio: Float = 0.9f
    private val extensionPagerIndicatorRatio: Float = 0.2f / 3f
    /**
     * This is the floor of 55% of screen height, e.g. 1100 for a 2000 px screen.
     */
    private val maxKeyboardSize = Math.floor((screenHeight * BASE_SCREEN_RATIO).toDouble()).toFloat()
    private val screenRowSize = screenHeight * screenRowRatio
    private val baseRowSize = maxHeight / BASE_ROWS
    /**
     * Before the level adjustment, a row is the smaller of maxHeight split over 4 rows and the
     * screen share per row, e.g. 275 for 2000 px and 4 rows.
     */
    private val currentRowSize = min(baseRowSize, screenRowSize)
    /**
     * overlapSize is the cut for one level step; times rowLevel it is negative for XXL and XL, so
     * those rows grow.
     */
    private val overlapSize = decreaseRatio * currentRowSize
    private val overlapRowSize: Float = (rowLevel * overlapSize)
    private val midOverlapRowSize: Float = (KeyboardSize.MEDIUM.rowLevel * overlapSize)
    /**
     * BIG has rowLevel 0, so this is 0 and maxRowSize equals baseRowSize.
     */
    private val maxOverlapRowSize: Float = (KeyboardSize.BIG.rowLevel * overlapSize)
    private val midRowSize = currentRowSize - midOverlapRowSize
    private val midBaseRowSize = baseRowSize - midOverlapRowSize

    val maxFontSizeMedium: Float
    val maxFontSize: Float
    val midFontSizeMedium: Float
    val midFontSize: Float
    val minFontSizeMedium: Float
    val minFontSize: Float
    val tinyFontSize: Float
    val hintFontSize: Float
    val maxPopSize: Float
    val minPopSize: Float
    val maxCandyBarSize: Float
    val minCandyBarSize: Float
    val candyBarPadding: Float
    val contentBarSize: Float
    val contentBarSizeMedium: Float
    val extensionBarSize: Float
    val extensionPagerIndicatorSize: Float
    val keyboardWidth: Float = DeviceUtils.screenWidth(context).toFloat() - horizontalPadding
    val keyboardHeight: Float

    private val keyboardHeightNormal: Float
    private val keyboardHeightMini: Float

    init {
        val maxDefaultHeight = maxKeyboardSize
        // isNotSmall picks how the mini height is derived below.
        val isNotSmall = (maxHeight * 0.75f) < maxDefaultHeight
        maxRowSize = baseRowSize - maxOverlapRowSize
        // For portrait MEDIUM, rowSize ≈ 0.81 × currentRowSize; for XXS it is about 0.43 ×.
        rowSize = currentRowSize - overlapRowSize
        // Most font sizes scale from maxRowSize, which ignores rowLevel, so only their ratios
        // change with size; maxFontSize uses rowSize and maxFontSizeMedium uses midRowSize.
        maxFontSizeMedium = maxFontRatioMedium * midRowSize * keyboardFontRatio
        maxFontSize = maxFontRatio * rowSize * keyboardFontRatio
        midFontSizeMedium = midFontRatioMedium * maxRowSize * keyboardFontRatio
        midFontSize = midFontRatio * maxRowSize * keyboardFontRatio
        minFontSizeMedium = minFontRatioMedium * maxRowSize * keyboardFontRatio
        minFontSize = minFontRatio * maxRowSize * keyboardFontRatio
        tinyFontSize = tinyFontRatio * maxRowSize * keyboardFontRatio
        hintFontSize = hintFontRatio * maxRowSize * keyboardFontRatio
        maxPopSize = maxRowSize * maxPopRatio
        minPopSize = maxRowSize * minPopRatio
        maxCandyBarSize = maxRowSize * maxCandyBarRatio
        minCandyBarSize = midRowSize * minCandyBarRatio
        candyBarPadding = maxCandyBarSize - minCandyBarSize
        contentBarSize = rowSize * contentBarRatio
        contentBarSizeMedium = midRowSize * contentBarRatio
        extensionBarSize = midBaseRowSize * extensionBarRatio
        extensionPagerIndicatorSize = midRowSize * extensionPagerIndicatorRatio
        // This follows the actual row count, unlike the normal and mini heights below.
        keyboardHeight = Math.floor((rowSize * rows).toDouble()).toFloat()

        val defaultNormal = min(maxHeight, maxKeyboardSize)
        // The normal height is the smaller of maxHeight and the 55% height, minus the level cut,
        // e.g. 1100 − 1100/5.25 ≈ 890.5 for portrait MEDIUM.
        keyboardHeightNormal = defaultNormal - getDecreaseAmount(defaultNormal)

        val defaultMini = if (isNotSmall) maxHeight else maxKeyboardSize
        val decreasedMini = defaultMini - getDecreaseAmount(defaultMini)
        // When isNotSmall, mini starts from maxHeight and is then scaled to 75%; otherwise
        // maxHeight exceeds the 55% height, so mini starts where normal does and ends equal to it.
        keyboardHeightMini = if (isNotSmall) decreasedMini * 0.75f else decreasedMini
    }

    /**
     * Returns one of the two heights computed in init; every state other than 4 gets the normal
     * height.
     */
    fun getKeyboardHeightForLayout(layoutState: Int): Float {
        // 4 is the mini keyboard layout state
        return if (layoutState == 4) {
            keyboardHeightMini
        } else {
            keyboardHeightNormal
        }
    }

    /**
     * Each branch multiplies by the same factor as that size's rowLevel, so the result is height ×
     * rowLevel × decreaseRatio; the when has no else, so a new KeyboardSize needs a branch here.
     */
    private fun getDecreaseAmount(height: Float): Float {
        return when (keyboardSize) {
            KeyboardSize.XXL -> (height * -1) * decreaseRatio
            KeyboardSize.XL -> (height * -0.5f) * decreaseRatio
            KeyboardSize.BIG -> (height * 0f) * decreaseRatio
            KeyboardSize.MEDIUM_BIG -> (height * 0.5f) * decreaseRatio
            KeyboardSize.MEDIUM -> height * decreaseRatio
            KeyboardSize.SMALL -> height * 2f * decreaseRatio
            KeyboardSize.XS -> (height * 2.5f) * decreaseRatio
            KeyboardSize.XXS -> (height * 3f) * decreaseRatio
        }
    }

    companion object {
        private const val BASE_ROWS = 4
        private const val BASE_SCREEN_RATIO = 0.55f
    }
}
