// Stand-in for the keyboard engine SDK's KeyboardTheme, which is not published: a theme's key,
// name and the colours, sizes and images the keyboard core reads. Colours left unset fall back
// to the ones they are drawn over.
package co.quavinia.syremex.core.themes

import java.io.File

data class KeyboardTheme(
    val key: String,
    val name: String = key,
    val mainBackground: Int,
    val gradientColors: List<Int>? = null,
    val imageAlpha: Float = 1f,
    val imageType: ThemeImageType = ThemeImageType.SCALE,
    val keyLetters: Int,
    val alphaKeyBackground: Int? = null,
    val keyBackgroundPressed: Int? = null,
    val keyShadowColor: Int? = null,
    val hoverLetters: Int = keyLetters,
    val hoverBackground: Int = mainBackground,
    val hoverSelectedLetters: Int? = null,
    val hoverSelectedBackground: Int? = null,
    val suggestionLetters: Int = keyLetters,
    val suggestionSelectedLetters: Int = keyLetters,
    val suggestionBackground: Int? = null,
    val buttonLetters: Int? = null,
    val buttonBackground: Int? = null,
    val buttonBackgroundPressed: Int? = null,
    val buttonActionLetters: Int? = null,
    val buttonActionBackground: Int? = null,
    val buttonActionBackgroundPressed: Int? = null,
    val buttonShiftLetters: Int? = null,
    val buttonShiftBackground: Int? = null,
    val buttonShiftBackgroundPressed: Int? = null,
    val buttonBackspaceLetters: Int? = null,
    val buttonBackspaceBackground: Int? = null,
    val buttonBackspaceBackgroundPressed: Int? = null,
    val spacebarLetters: Int? = null,
    val spacebarBackground: Int? = null,
    val spacebarBackgroundPressed: Int? = null,
    val swipeLine: Int = keyLetters,
    val trackPadCursor: Int = keyLetters,
    val tiles: List<String>? = null,
    val keycapSpacingVertical: Float = 5f,
    val keycapSpacingHorizontal: Float = 2.5f,
    val keycapCornerRadius: Float = 6f,
    val keyHoverHeight: Float = 74f,
    val keyHoverWidth: Float = 42f,
    val keyHoverCornerRadius: Float = 3f,
    val keyShadowHeight: Float = 1f,
    val hintLetters: Int? = null,
    val backgroundColor: Int? = null,
    val swipeActive: Int? = null,
    val swipeCaps: Int? = null,
    val safeKeyLetters: Int = keyLetters,
    val safeBackground: Int = mainBackground,
    val accent: Int = buttonActionBackground ?: keyLetters,
    val backgroundImage: File? = null,
    val sounds: ThemeSounds? = null,
    val extras: ThemeExtras = ThemeExtras(),
) {
    /**
     * A running gradient animation replaces the main background.
     */
    var dynamicBackgroundGradient: List<Int>? = null
        private set

    val background: Int get() = dynamicBackgroundGradient?.firstOrNull() ?: mainBackground
    val keyBackground: Int? get() = alphaKeyBackground
    val keyShadow: Int? get() = keyShadowColor
    val homeBackground: Int? get() = backgroundColor
    val tileIcons: List<String>? get() = tiles
    val image: File? get() = backgroundImage

    fun setDynamicBackgroundGradient(colors: List<Int>?) {
        dynamicBackgroundGradient = colors
    }
}
