/*
 * Supplies a new EmojiPredictionPool on every call, so pools are never shared.
 */
package prediction.ui

import co.quavinia.syremex.core.prediction.ui.EmojiPredictionPool

internal object EmojiPredictionPoolFactory : () -> EmojiPredictionPool {
    override fun invoke(): EmojiPredictionPool = EmojiPredictionPool()
}
