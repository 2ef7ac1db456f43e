/*
 * Maps theme JSON onto nested Gson data classes and turns them into a KeyboardTheme whose colors
 * are resolved, integer ARGB values. toKeyboardTheme first resolves a few base colors: key
 * letters, key background, main background, hover background and the button colors. Most other
 * colors fall back to one of these when their own entry is missing, unparsable or, for optional
 * colors, fully transparent. The private helpers do the parsing: color strings go through
 * Color.parseColor, icon entries become string lists, and the single Extra value becomes a set of
 * boolean flags.
 */
package co.quavinia.syremex.core.themes.models

import android.graphics.Color
import androidx.annotation.Keep
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemeExtras
import co.quavinia.syremex.core.themes.ThemeImageType
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class Theme(
    @SerializedName("name") val name: String? = null,
    @SerializedName("promo") val isPromotion: Boolean? = null,
    @SerializedName(value = "isUserTheme", alternate = ["is_user_theme"])val isUserTheme: Boolean? = null,
    @SerializedName("color") val colorName: String? = null,
    @SerializedName("style") val style: String? = null,
    @SerializedName("colors") val colors: Colors? = null,
    @SerializedName("background") val background: Background? = null,
    @SerializedName("dimensions") val dimensions: Dimensions? = null,
    @SerializedName("extra") val extra: Extra? = null,
    @SerializedName("icons") val icons: Map<String, JsonElement>? = null,
    @SerializedName("sounds") val sounds: Map<String, String>? = null,
    @SerializedName(value = "companion_theme", alternate = ["companionTheme"])
    val companionTheme: CompanionTheme? = null
) {

    /**
     * A theme holds at most one Extra, and the serialized names are the exact strings expected in
     * the JSON. parseThemeExtras turns the chosen value into one flag among several.
     */
    enum class Extra {
        @SerializedName("Chameleon") CHAMELEON,
        @SerializedName("Rainbow") RAINBOW,
        @SerializedName("Twinkles") TWINKLES,
        @SerializedName("Timelapse") TIME_LAPSE,
        @SerializedName("Swipechange") SWIPE_CHANGE,
        @SerializedName("look_feel_system") LOOK_FEEL_SYSTEM
    }

    /**
     * Paired theme data, read from either the snake_case or the camelCase key. isDark defaults to
     * false when the key is absent.
     */
    data class CompanionTheme(
        @SerializedName("is_dark") val isDark: Boolean = false,
        @SerializedName("key") val key: String? = null
    )

    /**
     * Every value is a color string in a form Color.parseColor accepts, such as "#RRGGBB",
     * "#AARRGGBB" or a color name. The alternates let one field read several older or differently
     * cased keys, for example "letters" or "keyLetters" for keyLetters.
     */
    data class Colors(
        @SerializedName(value = "key_letters", alternate = ["letters", "keyLetters"]) val keyLetters: String? = null,
        @SerializedName(value = "key_background", alternate = ["tile_standby", "tileStandby"]) val keyBackground: String? = null,
        @SerializedName(value = "key_shadow", alternate = ["shade_btn", "keyShadow"]) val keyShadow: String? = null,
        @SerializedName(value = "button_letters", alternate = ["buttonLetters"]) val buttonLetters: String? = null,
        @SerializedName(value = "button_background", alternate = ["outer_btn", "buttonBackground"]) val buttonBackground: String? = null,
        @SerializedName(value = "button_background_pressed", alternate = ["press_btn", "buttonBackgroundPressed"]) val buttonBackgroundPressed: String? = null,
        @SerializedName(value = "button_action_letters", alternate = ["buttonActionLetters"]) val buttonActionLetters: String? = null,
        @SerializedName(value = "button_action_background", alternate = ["buttonActionBackground"]) val buttonActionBackground: String? = null,
        @SerializedName(value = "button_action_background_pressed", alternate = ["buttonActionBackgroundPressed"]) val buttonActionBackgroundPressed: String? = null,
        @SerializedName(value = "button_shift_letters", alternate = ["buttonShiftLetters"]) val buttonShiftLetters: String? = null,
        @SerializedName(value = "button_shift_background", alternate = ["buttonShiftBackground"]) val buttonShiftBackground: String? = null,
        @SerializedName(value = "button_shift_background_pressed", alternate = ["buttonShiftBackgroundPressed"]) val buttonShiftBackgroundPressed: String? = null,
        @SerializedName(
            value = "button_backspace_letters",
            alternate = ["buttonBackspaceLetters"]
        ) val buttonBackspaceLetters: String? = null,
        @SerializedName(
            value = "button_backspace_background",
            alternate = ["buttonBackspaceBackground"]
        ) val buttonBackspaceBackground: String? = null,
        @SerializedName(
            value = "button_backspace_background_pressed",
            alternate = ["buttonBackspaceBackgroundPressed"]
        ) val buttonBackspaceBackgroundPressed: String? = null,
        @SerializedName(value = "hover_letters", alternate = ["hoverLetters"])val hoverLetters: String? = null,
        @SerializedName(value = "hover_background", alternate = ["tile", "hoverBackground"]) val hoverBackground: String? = null,
        @SerializedName(
            value = "hover_selected_letters",
            alternate = ["hoverSelectedLetters"]
        ) val hoverSelectedLetters: String? = null,
        @SerializedName(
            value = "hover_selected_background",
            alternate = ["hoverSelectedBackground"]
        ) val hoverSelectedBackground: String? = null,
        @SerializedName(value = "suggestion_letters", alternate = ["candy", "suggestionLetters"]) val suggestionLetters: String? = null,
        @SerializedName(
            value = "suggestion_background",
            alternate = ["candy_background", "suggestions_background", "suggestionsBackground"]
        ) val suggestionBackground: String? = null,
        @SerializedName(
            value = "suggestion_selected_letters",
            alternate = ["candyfocus", "suggestionSelectedLetters"]
        ) val suggestionSelectedLetters: String? = null,
        @SerializedName(
            value = "spacebar_letters",
            alternate = ["spacebarLetters"]
        ) val spacebarLetters: String? = null,
        @SerializedName(
            value = "spacebar_background",
            alternate = ["spacebar", "spacebarBackground"]
        ) val spacebarBackground: String? = null,
        @SerializedName(
            value = "spacebar_background_pressed",
            alternate = ["spacebarBackgroundPressed"]
        ) val spacebarBackgroundPressed: String? = null,
        @SerializedName(
            value = "home_background",
            alternate = ["homerow", "homeRow", "homeBackground"]
        ) val homeBackground: String? = null,
        @SerializedName(value = "swipe_line", alternate = ["swipeLine"]) val swipeLine: String? = null,
        @SerializedName(value = "track_pad_cursor", alternate = ["trackPadCursor"]) val trackPadCursor: String? = null,
        @SerializedName(value = "safe_key_letters", alternate = ["safeKeyLetters"]) val safeKeyLetters: String? = null,
        @SerializedName(value = "hint_letters", alternate = ["hintLetters"]) val hintLetters: String? = null,
        @SerializedName("dimmed") val dimmed: String? = null,
        @SerializedName("swipe") val swipe: String? = null,
        @SerializedName("swipe_caps") val swipeCaps: String? = null,
        @SerializedName("outline") val outline: String? = null,
    )

    /**
     * The first gradient entry becomes the main background color, and the whole list becomes
     * gradientColors. imagePosition is looked up through ThemeImageType.find, which falls back to
     * SCALE, and imageAlpha defaults to 1 when absent.
     */
    data class Background(
        val gradient: List<String>?,
        @SerializedName(
            value = "image_filename",
            alternate = ["image"]
        ) val imageFilename: String? = null,
        @SerializedName(
            value = "image_alpha",
            alternate = ["image-alpha"]
        ) val imageAlpha: Float? = null,
        @SerializedName(
            value = "image_position",
            alternate = ["position"]
        ) val imagePosition: String? = null,
        @SerializedName(
            value = "image_preview",
            alternate = ["preview"]
        ) val imagePreview: String? = null
    )

    /**
     * Every dimension is optional. Each missing one is replaced by a fixed default in
     * toKeyboardTheme, for example 5 for vertical spacing and 74 for hover height.
     */
    data class Dimensions(
        @SerializedName(
            value = "keycap_spacing_vertical",
            alternate = ["keycapSpacingVertical"]
        ) val keycapSpacingVertical: Float? = null,
        @SerializedName(
            value = "keycap_spacing_horizontal",
            alternate = ["keycapSpacingHorizontal"]
        ) val keycapSpacingHorizontal: Float? = null,
        @SerializedName(
            value = "keycap_corner_radius",
            alternate = ["keycapCornerRadius"]
        ) val keycapCornerRadius: Float? = null,
        @SerializedName(
            value = "key_hover_height",
            alternate = ["keyHoverHeight"]
        ) val keyHoverHeight: Float? = null,
        @SerializedName(
            value = "key_hover_width",
            alternate = ["keyHoverWidth"]
        ) val keyHoverWidth: Float? = null,
        @SerializedName(
            value = "key_shadow_height",
            alternate = ["keyShadowHeight"]
        ) val keyShadowHeight: Float? = null,
        @SerializedName(
            value = "key_hover_corner_radius",
            alternate = ["keyHoverCornerRadius"]
        ) val keyHoverCornerRadius: Float? = null
    )

    /**
     * Returns null for a null or empty string and for any string Color.parseColor rejects. For
     * example "#F00" or "nothex" throws IllegalArgumentException, which includes
     * NumberFormatException, and so maps to null. "#FF0000" gives 0xFFFF0000.
     */
    private fun parseColor(color: String?): Int? {
        return try {
            if (!color.isNullOrEmpty()) Color.parseColor(color) else null
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /**
     * Entries that fail to parse are dropped rather than failing the whole list. ["#000000",
     * "bad", "#FFFFFF"] becomes two colors, while a null list stays null.
     */
    private fun parseGradient(colors: List<String>?): List<Int>? {
        return colors?.mapNotNull { parseColor(it) }
    }

    /**
     * Accepts either one string or an array of strings for an icon entry. An empty array returns
     * null, so the tiles fallback chain moves on to the default tiles; any other JSON shape also
     * gives null.
     */
    private fun parseIcons(values: JsonElement?): List<String>? {
        if (values == null) return null

        return when {
            values.isJsonPrimitive -> listOf(values.asString)
            values.isJsonArray -> values.asJsonArray.mapNotNull { it.asString }.takeIf { it.isNotEmpty() }
            else -> null
        }
    }

    // A fully transparent color counts as not set.
    private fun parseOptionalColor(color: String?): Int? {
        val parsed = parseColor(color)
        // The alpha byte is masked after the shift because shr keeps the sign. For "#FF000000" the
        // parsed Int is negative, shr 24 gives -1, and and 0xFF gives 255, so it is kept. For
        // "#00FF0000" the alpha is 0, so it returns null.
        if (parsed == null || (parsed shr 24 and 0xFF) == 0) return null
        return parsed
    }

    /**
     * Maps each Icon to its text. A null list gives null, but an empty list gives an empty list,
     * so an empty forceJsonTiles still takes priority over the theme's own icons.
     */
    private fun convertTiles(icons: List<Icon>?) = icons?.map { it.text }

    /**
     * All flags compare against the same single extra, so at most one is true, and a null extra
     * leaves all of them false. A missing isUserTheme counts as false.
     */
    private fun parseThemeExtras(): ThemeExtras {
        return ThemeExtras(
            chameleon = extra == Theme.Extra.CHAMELEON,
            rainbow = extra == Theme.Extra.RAINBOW,
            twinkles = extra == Theme.Extra.TWINKLES,
            timeLapse = extra == Theme.Extra.TIME_LAPSE,
            swipeChange = extra == Theme.Extra.SWIPE_CHANGE,
            lookFeelSystem = extra == Theme.Extra.LOOK_FEEL_SYSTEM,
            userTheme = isUserTheme ?: false
        )
    }

    /**
     * key doubles as the display name when the theme has none. defaultForeground and
     * defaultBackground apply only when key letters or the first gradient color cannot be parsed.
     * For tiles, forceJsonTiles comes first, then the theme's "tile" icon entry, then
     * defaultJsonTiles.
     */
    fun toKeyboardTheme(
        key: String,
        defaultForeground: Int,
        defaultBackground: Int,
        defaultJsonTiles: List<Icon>?,
        forceJsonTiles: List<Icon>?
    ): KeyboardTheme {
        // Uses parseColor rather than parseOptionalColor, so a fully transparent key-letter color
        // is kept instead of falling back.
        val keyLetters = parseColor(colors?.keyLetters) ?: defaultForeground
        // May stay null. buttonBackground and the other button backgrounds that chain off it then
        // stay null as well unless they are set themselves.
        val keyBackground = parseOptionalColor(colors?.keyBackground)
        // Only the first gradient entry is checked. If it is invalid, defaultBackground is used
        // even when later entries parse, although parseGradient still passes those later entries
        // on as gradientColors.
        val background = parseColor(background?.gradient?.getOrNull(0)) ?: defaultBackground
        // These locals must be computed before the constructor call because later fallbacks read
        // them. Hover background defaults to the main background, and button colors default to key
        // colors.
        val hoverBackground = parseColor(colors?.hoverBackground) ?: background
        val buttonLetters = parseOptionalColor(colors?.buttonLetters) ?: keyLetters
        val buttonBackground = parseOptionalColor(colors?.buttonBackground) ?: keyBackground
        // A missing pressed-button color falls back to the hover background, not to the unpressed
        // button color.
        val buttonBackgroundPressed = parseOptionalColor(colors?.buttonBackgroundPressed) ?: hoverBackground
        // Kept separate from its fallback so that swipeLine can use the raw action color. A
        // missing action background then leads swipeLine to keyLetters rather than to
        // buttonBackground.
        val buttonActionBackgroundColor = parseOptionalColor(colors?.buttonActionBackground)
        // Selected hover defaults swap the base colors. With white key letters on a black
        // background, a selected hover key shows black letters on a white fill. Action, shift,
        // backspace and spacebar each fall back to the matching button letters, background or
        // pressed color.
        return KeyboardTheme(
            key = key,
            name = name ?: key,
            mainBackground = background,
            gradientColors = parseGradient(this.background?.gradient),
            imageAlpha = this.background?.imageAlpha ?: 1f,
            imageType = ThemeImageType.find(this.background?.imagePosition) ?: ThemeImageType.SCALE,
            keyLetters = keyLetters,
            alphaKeyBackground = keyBackground,
            keyShadowColor = parseOptionalColor(colors?.keyShadow),
            hoverLetters = parseOptionalColor(colors?.hoverLetters) ?: keyLetters,
            hoverBackground = hoverBackground,
            hoverSelectedLetters = parseOptionalColor(colors?.hoverSelectedLetters) ?: background,
            hoverSelectedBackground = parseOptionalColor(colors?.hoverSelectedBackground) ?: keyLetters,
            suggestionLetters = parseColor(colors?.suggestionLetters) ?: keyLetters,
            suggestionSelectedLetters = parseColor(colors?.suggestionSelectedLetters) ?: keyLetters,
            suggestionBackground = parseColor(colors?.suggestionBackground),
            buttonLetters = buttonLetters,
            buttonBackground = buttonBackground,
            buttonBackgroundPressed = buttonBackgroundPressed,
            buttonActionLetters = parseOptionalColor(colors?.buttonActionLetters) ?: buttonLetters,
            buttonActionBackground = buttonActionBackgroundColor ?: buttonBackground,
            buttonActionBackgroundPressed = parseOptionalColor(colors?.buttonActionBackgroundPressed) ?: buttonBackgroundPressed,
            buttonShiftLetters = parseOptionalColor(colors?.buttonShiftLetters) ?: buttonLetters,
            buttonShiftBackground = parseOptionalColor(colors?.buttonShiftBackground) ?: buttonBackground,
            buttonShiftBackgroundPressed = parseOptionalColor(colors?.buttonShiftBackgroundPressed) ?: buttonBackgroundPressed,
            buttonBackspaceLetters = parseOptionalColor(colors?.buttonBackspaceLetters) ?: buttonLetters,
            buttonBackspaceBackground = parseOptionalColor(colors?.buttonBackspaceBackground) ?: buttonBackground,
            buttonBackspaceBackgroundPressed = parseOptionalColor(colors?.buttonBackspaceBackgroundPressed) ?: buttonBackgroundPressed,
            spacebarLetters = parseOptionalColor(colors?.spacebarLetters) ?: buttonLetters,
            spacebarBackground = parseOptionalColor(colors?.spacebarBackground) ?: buttonBackground,
            spacebarBackgroundPressed = parseOptionalColor(colors?.spacebarBackgroundPressed) ?: buttonBackgroundPressed,
            swipeLine = parseOptionalColor(colors?.swipeLine) ?: buttonActionBackgroundColor ?: keyLetters,
            trackPadCursor = parseOptionalColor(colors?.trackPadCursor) ?: keyLetters,
            tiles = convertTiles(forceJsonTiles) ?: parseIcons(icons?.get("tile")) ?: convertTiles(defaultJsonTiles),
            keycapSpacingVertical = this.dimensions?.keycapSpacingVertical ?: 5f,
            keycapSpacingHorizontal = this.dimensions?.keycapSpacingHorizontal ?: 2.5f,
            keycapCornerRadius = this.dimensions?.keycapCornerRadius ?: 6f,
            keyHoverHeight = this.dimensions?.keyHoverHeight ?: 74f,
            keyHoverWidth = this.dimensions?.keyHoverWidth ?: 42f,
            keyHoverCornerRadius = this.dimensions?.keyHoverCornerRadius ?: 3f,
            keyShadowHeight = this.dimensions?.keyShadowHeight ?: 1f,
            hintLetters = parseOptionalColor(colors?.hintLetters),
            backgroundColor = parseOptionalColor(colors?.homeBackground),
            swipeActive = parseOptionalColor(colors?.swipe),
            swipeCaps = parseOptionalColor(colors?.swipeCaps),
            safeKeyLetters = parseOptionalColor(colors?.safeKeyLetters) ?: keyLetters,
            extras = parseThemeExtras()
        )
    }

}
