package co.quavinia.syremex.core.prediction.model

import androidx.annotation.Keep

/**
 * The kinds of predictions the top bar may show.
 */
@Keep
enum class PredictionModelType {
    WORD,
    EMOJI,
    MEDIA,
    SKYSCANNER,
    YELP,
}
