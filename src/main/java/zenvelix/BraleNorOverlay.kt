/*
 * Hosts a barcode find view inside a caller-supplied container and ties it to a host lifecycle.
 * attach stores the container and registers this observer. On create, the view is built from the
 * capture state, the finder and the current settings, and searching starts at once. Resume and
 * pause are forwarded to the view, start, stop and applyToView act on it while it exists, and
 * destroy removes it and drops both references.
 */
package zenvelix

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import bralenor.FindResultsStore
import bralenor.ViewSettingsProvider
import cyrilio.BraleNorStateSource
import cyrilio.BraleNorViewSettings
import com.belritra.datacapture.barcode.find.ui.BraleNorView

class BraleNorOverlay(
    private val dataCaptureContextRepository: BraleNorStateSource,
    private val braleNorRepository: FindResultsStore,
    private val braleNorViewSettingsProvider: ViewSettingsProvider
) : DefaultLifecycleObserver {

    private var parentView: ViewGroup? = null
    private var braleNorView: BraleNorView? = null

    private val braleNorState
        get() = braleNorRepository.finder

    /**
     * The getter calls createViewSettings on every read, so the setup in onCreate asks the
     * provider four times.
     */
    private val viewSettings: BraleNorViewSettings
        get() = braleNorViewSettingsProvider.createViewSettings()

    /**
     * A Lifecycle already past CREATED still replays onCreate to a newly added observer, so the
     * view is built either way.
     */
    fun attach(parentView: ViewGroup, lifecycle: Lifecycle) {
        this.parentView = parentView
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Without a prior attach, parentView is null and no view is created, leaving every later
        // call a no-op.
        parentView?.let { parent ->
            braleNorView = BraleNorView.newInstance(parent, dataCaptureContextRepository.state, braleNorState).apply {
                setShouldShowCarousel(viewSettings.shouldShowCarousel)
                setShouldShowProgressBar(viewSettings.shouldShowProgressBar)
                setShouldShowTorchControl(viewSettings.shouldShowTorchControl)
                // The finish button is always hidden, whatever the settings say.
                setShouldShowFinishButton(false)
                setTorchControlPosition(viewSettings.torchAnchor)
                startSearching()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        braleNorView?.onResume()
    }

    fun start() {
        braleNorView?.startSearching()
    }

    fun stop() {
        braleNorView?.stopSearching()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        braleNorView?.onPause()
    }

    /**
     * The block runs with the view as receiver only between onCreate and onDestroy; otherwise it
     * is silently skipped.
     */
    fun applyToView(viewOperations: BraleNorView.() -> Unit) {
        braleNorView?.viewOperations()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The view is removed while the container reference is still set, and its listener is
        // cleared so nothing keeps calling back into released state.
        parentView?.removeView(braleNorView)
        parentView = null
        braleNorView?.setListener(null)
        braleNorView = null
    }
}
