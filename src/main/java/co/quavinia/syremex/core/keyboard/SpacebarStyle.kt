package co.quavinia.syremex.core.keyboard

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.Keep
import co.quavinia.syremex.core.themes.KeyboardTheme

/** The different ways to handle the view of the Spacebar. */
@Keep
@SuppressWarnings("EmptyClassBlock")
sealed class SpacebarStyle {

    /** Let the keyboard decide what to do with the Spacebar. */
    @Keep
    object Automatic : SpacebarStyle()

    /** Only draw the spacebar logo. */
    @Keep
    object LogoOnly : SpacebarStyle()

    /** Only draw the current language on the spacebar. */
    @Keep
    object LanguageOnly : SpacebarStyle()

    /**
     * Lets the user provide custom drawing for the Spacebar.
     *
     * The spacebar bounds and current state are available through [state].
     */
    @Keep
    abstract class Custom : SpacebarStyle() {

        @Keep
        interface Listener {
            fun redraw()
        }

        /**
         * The state of the spacebar.
         */
        @Keep
        data class State(
            var x: Float = 0f,
            var y: Float = 0f,
            var width: Float = 0f,
            var height: Float = 0f,
            var pressed: Boolean = false,
            var autoCorrectEnabled: Boolean = false,
            var currentLanguage: String = "",
            var sortedUserLanguages: Set<String> = emptySet()
        )

        private var internalContext: Context? = null
        private var internalTheme: KeyboardTheme? = null
        private var internalState: State = State()
        private var internalListener: Listener? = null

        /**
         * The context set when the style is prepared.
         */
        val context: Context? get() = internalContext

        /**
         * The current keyboard theme.
         */
        val theme: KeyboardTheme? get() = internalTheme

        /**
         * The current state of the spacebar.
         */
        val state: State
            get() = internalState

        /**
         * The listener used to request a redraw of the spacebar.
         */
        val listener: Listener? get() = internalListener

        /**
         * The theme goes through onThemeChanged, so a null theme leaves the current one unchanged.
         */
        internal fun prepare(context: Context, listener: Listener, theme: KeyboardTheme?) {
            internalContext = context
            internalListener = listener
            onThemeChanged(theme)
        }

        /**
         * A null or equal theme is ignored, so onThemeSet fires only for a real change. After
         * dispose, the same theme fires it again.
         */
        internal fun onThemeChanged(theme: KeyboardTheme?) {
            theme?.let {
                if (it != internalTheme) {
                    internalTheme = it
                    onThemeSet(it)
                }
            }
        }

        /**
         * onStateUpdated runs only when pressed or autoCorrectEnabled changes. It receives the
         * same State instance, which is later mutated in place.
         */
        internal fun updateState(pressed: Boolean, autoCorrectEnabled: Boolean) {
            if (internalState.pressed != pressed ||
                internalState.autoCorrectEnabled != autoCorrectEnabled) {
                internalState.pressed = pressed
                internalState.autoCorrectEnabled = autoCorrectEnabled
                onStateUpdated(internalState)
            }
        }

        /**
         * Float fields are compared exactly, so any change in position or size triggers
         * onStateUpdated.
         */
        internal fun setSpacebarKey(x: Float, y: Float, width: Float, height: Float) {
            if (internalState.x != x || internalState.y != y ||
                internalState.width != width || internalState.height != height) {
                internalState.x = x
                internalState.y = y
                internalState.width = width
                internalState.height = height
                onStateUpdated(state)
            }
        }

        /**
         * Set equality ignores order, so reordered languages are not reported. This calls only
         * onLanguageSet, not onStateUpdated.
         */
        internal fun setLanguage(currentLanguage: String, languages: Set<String>) {
            if (state.currentLanguage == currentLanguage &&
                state.sortedUserLanguages == languages) {
                return
            }
            internalState.currentLanguage = currentLanguage
            internalState.sortedUserLanguages = languages
            onLanguageSet(currentLanguage, languages)
        }

        /**
         * State is kept. prepare must run again before context, listener or theme are non-null.
         */
        internal fun dispose() {
            internalContext = null
            internalListener = null
            internalTheme = null
        }

        open fun onDrawLabels(canvas: Canvas) {
        }

        open fun onDrawIcons(canvas: Canvas) {
        }

        open fun onDrawKeyCap(canvas: Canvas) {
        }

        open fun onStateUpdated(state: State) {
        }

        abstract val willDrawLanguages: Boolean

        abstract val willDrawIcons: Boolean

        abstract val willDrawKeycap: Boolean

        open fun onThemeSet(theme: KeyboardTheme) {
        }

        open fun onLanguageSet(currentLanguage: String, languages: Set<String>) {
        }
    }
}
