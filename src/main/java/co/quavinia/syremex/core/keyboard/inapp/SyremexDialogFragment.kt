/*
 * Gives dialogs a full-screen frame: the dialog window is stretched to fill the screen with no
 * margins, a fixed layout is inflated, and the subclass's view from getContentView is placed
 * inside its content container. onCreateView must run before onViewCreated, because the binding it
 * builds is what onViewCreated uses to make the dismiss area close the dialog.
 */
package co.quavinia.syremex.core.keyboard.inapp

import res.ExtensionIds
import res.ExtensionLayouts
import res.ExtensionThemes
import views.ViewBinder
import databinding.FleksyDialogBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment

@Keep
abstract class SyremexDialogFragment : DialogFragment() {

    private lateinit var binding: FleksyDialogBinding
    private var contentView: View? = null

    override fun getTheme(): Int = ExtensionThemes.dialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let { dialog ->
            val winParams = WindowManager.LayoutParams()
            dialog.window?.let { window ->
                winParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                winParams.copyFrom(window.attributes)
                // Width, height and margins are set after copyFrom so the copied window attributes
                // cannot override them.
                winParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                winParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                winParams.horizontalMargin = 0f
                winParams.verticalMargin = 0f
                window.attributes = winParams
            }
        }

        val rootView = inflater.inflate(ExtensionLayouts.dialogLayout, container, false)

        // Resolve the required child views; the id of the first missing one is reported
        var id = ExtensionIds.contentContainer
        val contentContainer = ViewBinder.findChildViewById(rootView, id) as LinearLayout?
        if (contentContainer != null) {
            id = ExtensionIds.dismissArea
            val dismissArea = ViewBinder.findChildViewById(rootView, id) as FrameLayout?
            if (dismissArea != null) {
                // The layout root must be a NestedScrollView, or this cast throws; it fills both
                // the root and the scroll view slots of the binding.
                val scrollView = rootView as NestedScrollView
                binding = FleksyDialogBinding(scrollView, contentContainer, dismissArea, scrollView)
                // The scroll view is passed as the container only so layout params resolve; the
                // view is attached on the next line.
                contentView = getContentView(inflater, binding.scrollView)
                binding.contentContainer.addView(contentView)
                return binding.scrollView
            }
        }
        // id holds the last id looked up, so the message names the first required view that was
        // missing.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere in the dismiss area closes the dialog.
        binding.dismissArea.setOnClickListener { dismiss() }
    }

    abstract fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View
}
