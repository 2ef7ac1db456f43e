package co.quavinia.syremex.core.prediction.ui

import androidx.annotation.Keep

/**
 * The kinds of prediction pill the top bar shows.
 */
@Keep
enum class PredictionTypes {
    EMOJI,
    NEXT_SEARCH,
    NEXT_SERVICE,
    NEXT_WORD,
}
