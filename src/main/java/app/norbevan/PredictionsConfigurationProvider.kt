/*
 * Builds the predictions configuration from the express keyboard's suppression flag. When
 * predictions are suppressed the type list is empty; otherwise word predictions are the only
 * enabled type.
 */
package app.norbevan

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.prediction.model.PredictionModelType
import text.injection.ExpressKeyboardUseCase

class PredictionsConfigurationProvider(
        private val expressKeyboardUseCase: ExpressKeyboardUseCase,
) {
    fun getPredictionsConfiguration() = KeyboardConfiguration.PredictionsConfiguration(
            predictionTypes = if (expressKeyboardUseCase.arePredictionsSuppressed()) {
                emptyList()
            } else {
                listOf(
                        PredictionModelType.WORD,
                )
            },
    )
}
