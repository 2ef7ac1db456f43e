/*
 * A top bar row that switches between a predictions area and an apps list, with optional leading
 * and trailing views placed into fixed containers. The layout is inflated under an AppCompat theme
 * wrapper. A click on the apps button only reports the list's current visibility to
 * onAppsButtonClicked, and the callback decides what to show. The button icon takes the theme's
 * key letter color unless a custom appIcon is set.
 */
package co.quavinia.syremex.core.topbar.apps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.quavinia.syremex.core.themes.KeyboardTheme
import databinding.AppsBarBinding
import apps.KeyboardApp
import res.AppsBarStyles

class AppsBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: AppsBarBinding

    /**
     * Without a custom appIcon, the button icon follows the theme color.
     */
    private val tintIcon
        get() = appIcon == null

    var onAppDrawableRequired: ((Int) -> Int)? = null
    var onAppsButtonClicked: ((Boolean) -> Unit) = {}
    var onAppButtonClicked: ((KeyboardApp, Int) -> Unit) = { _, _ -> }

    var appIcon: Int? = null

    /**
     * The new view is first detached from any current parent, because a view can have only one
     * parent. It is then added to the leading container, which becomes visible even when the value
     * is null.
     */
    var leadingTopBarView: View? = null
        set(value) {
            field = value
            (value?.parent as ViewGroup?)?.removeView(field)
            field?.let { binding.leadingContainer.addView(it) }
            binding.leadingContainer.visibility = View.VISIBLE
        }

    var trailingTopBarView: View? = null
        set(value) {
            field = value
            (value?.parent as ViewGroup?)?.removeView(field)
            field?.let { binding.trailingContainer.addView(it) }
            binding.trailingContainer.visibility = View.VISIBLE
        }

    init {
        val contextWrapper = ContextThemeWrapper(context, AppsBarStyles.THEME_APP_COMPAT)
        binding = AppsBarBinding.inflate(LayoutInflater.from(contextWrapper), this)
        binding.appsButton.setOnClickListener(::handleAppsClick)
    }

    private fun handleAppsClick(view: View) {
        // Passes true when the apps list is showing right now, and false otherwise.
        val opening = binding.appsRecyclerView.visibility == View.VISIBLE
        onAppsButtonClicked.invoke(opening)
    }

    val predictionLayout: FrameLayout
        get() = binding.predictionsContainer

    fun showPredictions() {
        // tintIcon is true only when appIcon is null, and updateAppIcon then hides the icon
        // container. A custom icon is therefore always shown here untinted.
        updateAppIcon(appIcon, tintIcon)
        binding.panelContainer.visibility = View.VISIBLE
        binding.predictionsContainer.visibility = View.VISIBLE
        binding.appsContainer.visibility = View.GONE
        binding.appsRecyclerView.visibility = View.GONE
    }

    private var keyLettersColor: Int = Color.BLACK

    fun applyTheme(theme: KeyboardTheme) {
        keyLettersColor = theme.keyLetters
        with(binding) {
            // The button keeps the theme color when there is no custom icon or while the apps list
            // is open. The list is rebound so its items redraw.
            if (tintIcon || binding.appsRecyclerView.visibility == VISIBLE) {

                binding.appsButton.setColorFilter(keyLettersColor)
            }
            binding.appsRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun updateAppIcon(icon: Int?, tint: Boolean) {
        icon?.let {
            binding.appIconContainer.visibility = VISIBLE
            binding.appsButton.setImageDrawable(ContextCompat.getDrawable(context, it))
            if (tint) {
                binding.appsButton.setColorFilter(keyLettersColor)
            } else {
                binding.appsButton.clearColorFilter()
            }
        } ?: run {
            binding.appIconContainer.visibility = GONE
        }
    }

}
