/*
 * Pushes a new prediction list into the top bar. It resets the apps bar when predictions arrive
 * while no app is active, and passes the list to the prediction bridge's strategy once that bridge
 * is initialized. It then stores the list as the visible items and refreshes the top bar panel's
 * visibility.
 */
package keyboard.topbar.editor

import co.quavinia.syremex.core.prediction.model.PredictionModel

import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

class PredictionsUpdater(
    private val topBarExtensions: TopBarExtensionController,
    private val predictions: List<PredictionModel>
) : Function0<Unit> {
    override fun invoke() {
        // An empty list, or an active app, leaves the apps bar as it is.
        if (!predictions.isEmpty() && topBarExtensions.appManager.activeApp == null) {
            val appsBar = topBarExtensions.appsBar
            if (appsBar != null) {
                topBarExtensions.resetAppsBar(appsBar)
            }
        }
        val predictionBridge = topBarExtensions.predictionBridge
        if (predictionBridge != null && predictionBridge.initialized) {
            predictionBridge.strategy.onPredictionsChanged(predictions)
        }
        topBarExtensions.visibleItems = predictions
        val topBarPanel = topBarExtensions.topBarPanel
        if (topBarPanel != null) {
            topBarPanel.visibility = topBarExtensions.getTopBarVisibility()
        }
    }
}
