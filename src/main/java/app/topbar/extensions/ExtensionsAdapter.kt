/*
 * Supplies one top-bar page per ExtensionBar, filling a generic container with a view chosen by
 * the extension's subtype at bind time. Every holder shares one listener, which binding casts to
 * TopBarExtensionController and writes state into: apps bar, keyboard panel, keys and prediction
 * flags. Binding therefore has side effects, and the last page bound of each type is the one the
 * controller refers to. Hot key pages take keys in groups of seven based on how many HotKeys
 * entries come before them.
 */
package app.topbar.extensions

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import apps.AppsAdapter
import co.quavinia.syremex.core.common.RxUtils
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import co.quavinia.syremex.core.themes.ThemesHelper
import co.quavinia.syremex.core.topbar.apps.AppsBar
import co.quavinia.syremex.core.topbar.extensions.EditorExtensionBar
import co.quavinia.syremex.core.topbar.extensions.ExtensionBar
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import co.quavinia.syremex.core.topbar.hotkeys.HotKeyExtensionBar
import databinding.NumbersExtensionBinding
import keyboard.topbar.editor.AppLaunchHandler
import keyboard.topbar.editor.AppsButtonToggle
import keyboard.topbar.editor.PredictionsUpdater
import kotlin.math.min
import resources.ExtensionDrawables
import resources.ExtensionIds
import resources.ExtensionLayouts
import touch.NumbersTouchListener

class ExtensionsAdapter(
    var extensions: List<ExtensionBar>,
    listener: TopBarExtensionController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor only accepts a TopBarExtensionController, so the casts in onBindViewHolder
     * hold for holders made here.
     */
    val listener: ExtensionListener = listener

    override fun getItemCount(): Int = extensions.size

    /**
     * viewType is ignored; every holder starts as the same empty container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ExtensionLayouts.extensionItem, parent, false) as ViewGroup

        return ExtensionViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ExtensionViewHolder
        val extension: ExtensionBar = extensions[position]

        // Holders are recycled, so the previous page's views must go or pages would stack.
        if (viewHolder.container.childCount > 0) {
            viewHolder.container.removeAllViews()
        }

        when (extension) {
            is ExtensionBar.Editor -> {
                val bar = LayoutInflater.from(viewHolder.container.context)
                    .inflate(ExtensionLayouts.editorExtensionBar, viewHolder.container, false) as EditorExtensionBar
                viewHolder.container.addView(bar)
            }

            is ExtensionBar.Predictions -> {
                val bar = LayoutInflater.from(viewHolder.container.context)
                    .inflate(ExtensionLayouts.appsBar, viewHolder.container, false) as AppsBar
                viewHolder.container.addView(bar)

                val listener = viewHolder.listener as TopBarExtensionController
                listener.anchorView?.let {
                    bar.trailingTopBarView = it
                }

                listener.secondaryView?.let {
                    bar.leadingTopBarView = it
                }

                // The cached index becomes the app icon only when no secondary view exists.
                if (listener.secondaryView == null) {
                    bar.appIcon = listener.cachedIndex
                }

                // On the first bind that has an icon, the apps container is shown and the panel is
                // hidden. Setting hasPendingUpdate makes later binds take the resetAppsBar path
                // instead.
                if (!listener.hasPendingUpdate && bar.appIcon != null) {
                    if (listener.hasTopBarOverlay) {
                        listener.overlayContainer?.visibility = View.INVISIBLE
                    }
                    bar.updateAppIcon(ExtensionDrawables.appsIcon, true)
                    bar.binding.appsContainer
                        .visibility = View.VISIBLE
                    bar.binding.panelContainer
                        .visibility = View.GONE
                    listener.hasPendingUpdate = true
                } else {
                    listener.resetAppsBar(bar)
                }

                bar.onAppsButtonClicked = AppsButtonToggle(listener)
                // The app carousel is wired only when enabled; otherwise its adapter stays unset.
                if (listener.showAppsInCarousel) {
                    // Set keyboard apps
                    bar.onAppButtonClicked = AppLaunchHandler(listener)
                    bar.onAppDrawableRequired = listener.clickHandler
                    val keyboardApps = listener.keyboardApps
                    bar.binding.appsRecyclerView.isSoundEffectsEnabled = false
                    val appsList = bar.binding.appsRecyclerView
                    val appsAdapter = AppsAdapter(keyboardApps)
                    appsAdapter.onAppClick = bar.onAppButtonClicked
                    appsList.adapter = appsAdapter
                }

                listener.rootContainer = bar.predictionLayout
                val bridge = listener.predictionBridge
                // True only when a bridge exists and its strategy reports full size.
                listener.fullSizeState =
                    bridge != null && bridge.strategy.isFullSize()

                listener.initPredictions(true)
                // Posts the update to the main thread with just the visible items that are
                // PredictionModel.
                RxUtils.rxDoInMain(PredictionsUpdater(listener, listener.visibleItems.filterIsInstance<PredictionModel>()))
                // This can call resetAppsBar a second time in one bind if the branch above already
                // did.
                if (!listener.showAppsInCarousel || listener.keyboardApps.isEmpty()) {
                    listener.resetAppsBar(bar)
                }

                // The theme is skipped when none is set, and the strategy hears of it only once
                // the bridge is initialized.
                ThemesHelper.currentTheme?.let {
                    bar.applyTheme(it)
                    listener.predictionBridge?.apply {
                        if (initialized) {
                            strategy.onThemeChanged(it)
                        }
                    }
                }

                listener.appsBar = bar
            }

            is ExtensionBar.Numbers -> {
                val inflater = LayoutInflater.from(viewHolder.container.context)
                // Inflated with no parent, then added to the container below.
                val view = inflater.inflate(ExtensionLayouts.numbersExtension, null, false)
                val rootLayout = view as FrameLayout
                val panelId = ExtensionIds.numbersKeyboardPanel
                // A missing panel throws NullPointerException naming the resource.
                val panel: KeyboardPanel = ViewBindings.findChildViewById(view, panelId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(panelId)
                    )
                viewHolder.numbersBinding = NumbersExtensionBinding(rootLayout, panel)
                viewHolder.container.addView(rootLayout)
                val listener = viewHolder.listener as TopBarExtensionController
                val numbersBar = viewHolder.numbersBinding.numbersKeyboardPanel
                val layout = viewHolder.numbersBinding.root

                // The same key list is set on the panel and stored in the controller as keys.
                val numberKeys = listener.buildNumberKeys()
                numbersBar.setKeys(numberKeys)
                numbersBar.applyTheme(listener.themeManager.currentTheme)
                numbersBar.setOnTouchListener(
                    NumbersTouchListener(
                        listener.context,
                        listener
                    )
                )
                numbersBar.hoverStyle = extension.hoverStyle

                listener.keyboardPanel = numbersBar
                listener.paddingContainer = layout
                listener.keys = numberKeys
                // The provider is queried on each bind, and the style comes from its current
                // capability configuration.
                val manager = listener.serviceControllerProvider.get()
                listener.applyStyle(manager.getCapabilityConfiguration())
            }
            is ExtensionBar.HotKeys -> {
                val hotKeysBar = LayoutInflater.from(viewHolder.container.context)
                    .inflate(ExtensionLayouts.hotKeysExtensionBar, viewHolder.container, false) as HotKeyExtensionBar

                // Find current set
                val currentSet = extensions.take(position).filterIsInstance(
                    ExtensionBar.HotKeys::class.java
                ).size

                viewHolder.container.addView(hotKeysBar)
                val listener = viewHolder.listener as TopBarExtensionController

                // Looks up the entry in the controller's extensions, not this adapter's list; no
                // match gives an empty list.
                val hotKeys = listener.extensions.filterIsInstance(
                    ExtensionBar.HotKeys::class.java
                ).getOrNull(currentSet)
                    ?.hotKeys.orEmpty()
                hotKeysBar.listener = listener
                // For set 0 this always holds. For set 1 with 10 keys, offset 7 and max 10 show
                // keys 7 to 9; with 5 keys the page is empty.
                if (hotKeys.size >=
                    (currentSet * 7)
                ) {
                    val currentOffset = currentSet * 7
                    val maxRange = min(
                        currentOffset + 7, hotKeys.size
                    )
                    // Copied because subList is a view on the original list.
                    val displayedKeys = ArrayList(
                        hotKeys.subList(
                            currentSet * 7, maxRange
                        )
                    )

                    hotKeysBar.populate(displayedKeys)
                } else {
                    hotKeysBar.populate(ArrayList())
                }
            }
        }
    }
}
