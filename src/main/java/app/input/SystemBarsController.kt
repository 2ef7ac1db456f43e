package app.input

import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.keyboard.KeyboardInsets
import co.quavinia.syremex.core.keyboard.KeyboardProvider
import co.quavinia.syremex.core.themes.KeyboardTheme

/**
 * Dresses the keyboard window: its background, the top bar's default frame and the navigation bar
 * take the theme's colour, and the navigation bar's insets are reported so the keys stay clear of it.
 */
class SystemBarsController(val eventsHandler: KeyboardSession) {
    lateinit var provider: KeyboardProvider
    private var navigationBarColor: Int? = null

    /**
     * The watermark and theme background state.
     */
    val backgroundController: KeyboardSession
        get() = eventsHandler

    fun window(): Window? = if (::provider.isInitialized) provider.keyboardWindow else null

    fun attach(view: InputView, insetsListener: InsetsListener, isService: Boolean) {
        if (isService) return
        window()?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                insetsListener.onInsetsChanged(KeyboardInsets(bars.left, 0, bars.right, bars.bottom))
                insets
            }
        }
    }

    @Suppress("DEPRECATION")
    fun applyTheme(view: InputView?, theme: KeyboardTheme) {
        window()?.let {
            if (navigationBarColor == null) navigationBarColor = it.navigationBarColor
            it.navigationBarColor = theme.background
        }
        view?.binding?.keyboardRoot?.setBackgroundColor(theme.background)
        view?.binding?.appsFrame?.setBackgroundColor(theme.background)
    }

    @Suppress("DEPRECATION")
    fun reset() {
        navigationBarColor?.let { color -> window()?.navigationBarColor = color }
        navigationBarColor = null
    }
}
