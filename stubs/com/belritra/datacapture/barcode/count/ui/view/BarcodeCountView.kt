// Stand-in for the barcode-scanning SDK's count view (com.belritra.datacapture.barcode.count.ui.view):
// a plain layout bound to a capture context and its count mode, over the context's camera preview,
// with the view's buttons (list, exit, single scan, status) as plain buttons that call its listeners.
// In status mode (the status button) it lists each counted code with the status its status provider
// gives it.
package com.belritra.datacapture.barcode.count.ui.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.barcodecount.BarcodeProcessor
import app.view.ControlListener
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountListener
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSession
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.ui.DataCaptureView

class BarcodeCountView private constructor(
    context: Context,
    val dataCaptureContext: DataCaptureContext,
    val barcodeCount: BarcodeCount,
) : RelativeLayout(context) {

    private var internalUiListener: ControlListener? = null
    private var uiListener: BarcodeCountViewUiListener? = null

    private val listButton: Button = button("List") { internalUiListener?.onHide() }
    private val exitButton: Button = button("Exit") {
        internalUiListener?.onShow()
        uiListener?.onExitTapped(this)
    }
    private val singleScanButton: Button = button("Single scan") { uiListener?.onClearTapped(this) }
    private val statusButton: Button = button("Status") {
        statusMode = !statusMode
        showStatuses()
        uiListener?.onStatusTapped(this)
    }
    private val statuses = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.BLACK)
        visibility = View.GONE
    }
    private var statusMode = false

    var shouldShowListButton: Boolean = true
        set(value) { field = value; listButton.visibility = if (value) View.VISIBLE else View.GONE }
    var shouldShowExitButton: Boolean = true
        set(value) { field = value; exitButton.visibility = if (value) View.VISIBLE else View.GONE }
    var shouldShowSingleScanButton: Boolean = false
        set(value) { field = value; singleScanButton.visibility = if (value) View.VISIBLE else View.GONE }
    var shouldShowStatusModeButton: Boolean = false
        set(value) { field = value; statusButton.visibility = if (value) View.VISIBLE else View.GONE }
    var shouldDisableModeOnExitButtonTapped: Boolean = true
    var statusProvider: BarcodeProcessor? = null

    init {
        addView(DataCaptureView.newInstance(context, dataCaptureContext), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(statuses, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        barcodeCount.addListener(object : BarcodeCountListener {
            override fun onScan(mode: BarcodeCount, session: BarcodeCountSession, data: FrameData) {
                post { showStatuses() }
            }
        })
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        listOf(listButton, exitButton, singleScanButton, statusButton).forEach { bar.addView(it) }
        singleScanButton.visibility = View.GONE
        statusButton.visibility = View.GONE
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(ALIGN_PARENT_BOTTOM) })
    }

    private fun button(text: String, onTap: () -> Unit): Button = Button(context).apply {
        this.text = text
        setOnClickListener {
            if (this@BarcodeCountView.exitButton === this && shouldDisableModeOnExitButtonTapped) barcodeCount.isEnabled = false
            onTap()
        }
    }

    /** In status mode, each counted code with its status from the status provider; nothing otherwise. */
    private fun showStatuses() {
        val provider = statusProvider.takeIf { statusMode }
        statuses.visibility = if (provider == null) View.GONE else View.VISIBLE
        if (provider == null) return
        val codes = barcodeCount.countedBarcodes.mapIndexed { i, code -> TrackedBarcode(i, code) }
        provider.processBarcodes(codes) { result ->
            statuses.text = result.barcodes.joinToString("\n") { "${it.barcode.barcode.data}: ${it.status}" }
        }
    }

    fun set_internalUiListener(listener: ControlListener?) {
        internalUiListener = listener
    }

    fun setUiListener(listener: BarcodeCountViewUiListener?) {
        uiListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext, barcodeCount: BarcodeCount): BarcodeCountView =
            BarcodeCountView(context, dataCaptureContext, barcodeCount)
    }
}
