// Stand-in for the barcode-scanning SDK's find view (BarcodeFindView): a plain layout laid into the
// parent that runs the find mode on the context's camera (see core.source.Camera) and shows how
// many items are found over the camera's preview. Its carousel, torch control and finish button are
// only kept as settings.
package com.belritra.datacapture.barcode.find.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.ui.DataCaptureView
import find.BarcodeFinder
import find.FindItem
import find.SearchListener

interface BraleNorViewUiListener {
    fun onFinishButtonTapped(foundItems: Set<FindItem>)
}

class BraleNorView private constructor(
    parent: ViewGroup,
    val dataCaptureContext: DataCaptureContext,
    val barcodeFind: BarcodeFinder,
) : FrameLayout(parent.context) {

    private val progress = TextView(parent.context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.BLACK)
    }
    private var searching = false
    private var paused = false
    private var listener: BraleNorViewUiListener? = null
    var shouldShowCarousel = true
        private set
    var shouldShowProgressBar = true
        private set
    var shouldShowTorchControl = false
        private set
    var shouldShowFinishButton = true
        private set
    var torchControlPosition = Anchor.TOP_LEFT
        private set

    private val progressListener = object : SearchListener {
        override fun onSearchPaused(foundItems: Set<FindItem>) = showProgress()
        override fun onSearchStopped(foundItems: Set<FindItem>) = showProgress()
    }

    /** The counter follows the search: each camera frame may have found an item. */
    private val frameListener: () -> Unit = { post { if (searching && !paused) showProgress() } }

    init {
        addView(DataCaptureView.newInstance(parent.context, dataCaptureContext))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        barcodeFind.addListener(progressListener)
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dataCaptureContext.frameListeners.add(frameListener)
    }

    override fun onDetachedFromWindow() {
        dataCaptureContext.frameListeners.remove(frameListener)
        super.onDetachedFromWindow()
    }

    private fun showProgress() {
        post { progress.text = "${barcodeFind.foundItems.size}/${barcodeFind.itemCount}" }
        progress.visibility = if (shouldShowProgressBar) VISIBLE else GONE
    }

    fun setShouldShowCarousel(show: Boolean) { shouldShowCarousel = show }

    fun setShouldShowProgressBar(show: Boolean) { shouldShowProgressBar = show; showProgress() }

    fun setShouldShowTorchControl(show: Boolean) { shouldShowTorchControl = show }

    fun setShouldShowFinishButton(show: Boolean) { shouldShowFinishButton = show }

    fun setTorchControlPosition(anchor: Anchor) { torchControlPosition = anchor }

    fun setListener(listener: BraleNorViewUiListener?) { this.listener = listener }

    private fun camera(on: Boolean) {
        val camera = Camera.getDefaultCamera()
        if (on) {
            dataCaptureContext.addMode(barcodeFind)
            if (dataCaptureContext.frameSource !== camera) dataCaptureContext.setFrameSource(camera)
        }
        camera.switchToDesiredState(if (on) FrameSourceState.ON else FrameSourceState.OFF)
    }

    /** Starts (or, after a stop or pause, resumes) searching with the camera on. */
    fun startSearching() {
        if (searching && !paused) return
        if (paused) barcodeFind.resume() else barcodeFind.start()
        searching = true
        paused = false
        camera(true)
    }

    fun pauseSearching() {
        if (!searching || paused) return
        paused = true
        camera(false)
        barcodeFind.pause()
    }

    fun stopSearching() {
        if (!searching) return
        searching = false
        paused = false
        camera(false)
        barcodeFind.stop()
    }

    fun onResume() {
        if (searching && paused) startSearching()
    }

    fun onPause() {
        pauseSearching()
    }

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup, dataCaptureContext: DataCaptureContext, barcodeFind: BarcodeFinder): BraleNorView =
            BraleNorView(parent, dataCaptureContext, barcodeFind)
    }
}
