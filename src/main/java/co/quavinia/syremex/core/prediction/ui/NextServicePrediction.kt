/*
 * Shows a service suggestion: an icon, a label and an optional trailing icon on a pill whose
 * colors the caller gives. The constructor inflates the layout and then runs updatePrediction.
 * ServicePredictionPool uses that same method to reuse an instance, so every field and the click
 * handler are set in one place. A tap disables the view for half a second and tells the listener
 * the search content, the displayed text and the service.
 */
package co.quavinia.syremex.core.prediction.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import res.DimenIds
import res.ExtensionIds
import res.ExtensionLayouts

@SuppressLint("ViewConstructor")
@Keep
class NextServicePrediction(
  context: Context,
  displayedContent: String,
  searchContent: String,
  triggerSentence: String,
  service: Int,
  iconRes: Int,
  backgroundColor: Int,
  textColor: Int,
  listener: PredictionListener,
  rightIconRes: Int?,
) : TopBarPrediction(context) {
  private val view = inflate(context, ExtensionLayouts.nextService, null)
  private val nextServiceLabel: TextView = view.findViewById(ExtensionIds.nextServiceLabel)
  private val icon: ImageView = view.findViewById(ExtensionIds.nextServiceIcon)
  private var layout: LinearLayout = view.findViewById(ExtensionIds.nextServiceLayout)
  /**
   * Posts the re-enable after a tap and runs on the looper of the thread that builds the view.
   */
  private val enableHandler = Handler()

  var service: Int = service
  var displayedContent: String? = displayedContent

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    addView(view)
    updatePrediction(
      displayedContent,
      searchContent,
      triggerSentence,
      service,
      iconRes,
      backgroundColor,
      textColor,
      listener,
      rightIconRes,
    )
  }

  override val predictionType: PredictionTypes
    get() = PredictionTypes.NEXT_SERVICE

  /**
   * The same service and the same displayed text count as equal, whatever the icons, colors or
   * search content.
   */
  override fun isDifferent(prediction: TopBarPrediction): Boolean {
    if (prediction.type == type) {
      val nextServicePrediction = prediction as NextServicePrediction
      return nextServicePrediction.service != service ||
        nextServicePrediction.displayedContent != displayedContent
    }

    return true
  }

  fun updatePrediction(
    displayedContent: String,
    searchContent: String,
    triggerSentence: String,
    service: Int,
    iconRes: Int,
    backgroundColor: Int,
    textColor: Int,
    listener: PredictionListener,
    rightIconRes: Int?,
  ) {
    this.displayedContent = displayedContent
    this.service = service
    // Full alpha shows the caller's background color solid instead of the faint default.
    setPillBackground(backgroundColor, 255)

    nextServiceLabel.text = displayedContent
    nextServiceLabel.setTextColor(textColor)
    nextServiceLabel.typeface = KeyboardHelper.getRegularTypeface()

    // With no right icon, the drawable and its spacing are cleared, which also removes one left by
    // an earlier reuse.
    if (rightIconRes == null) {
      nextServiceLabel.compoundDrawablePadding = 0
      nextServiceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

      layout.setPadding(0, 0, 0, 0)
    } else {
      // Here 8 is in raw pixels, not dp, while the layout's end padding comes from a dimension
      // resource.
      nextServiceLabel.compoundDrawablePadding = 8
      nextServiceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes, 0)

      layout.setPadding(
        0,
        0,
        resources.getDimensionPixelSize(DimenIds.rightIconPadding),
        0,
      )
    }

    this.icon.setImageDrawable(
      VectorDrawableCompat.create(
        resources,
        iconRes,
        null,
      ),
    )

    // This replaces the listener from any earlier update and captures this call's arguments, so a
    // reused view reports its newest content.
    setOnClickListener { view ->
      view.isEnabled = false
      listener.nextServiceClicked(searchContent, displayedContent, service)
      // The same view is enabled again 500 ms later, so taps during that time are ignored.
      enableHandler.postDelayed({ view.isEnabled = true }, 500L)
    }
  }
}
