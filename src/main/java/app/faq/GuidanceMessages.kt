/*
 * Holds the string resource ids for the load-list guidance texts: Simple carries only the first
 * and per-step messages, while Extended adds the ids used to build the FAQ overlay.
 */
package app.faq

import androidx.annotation.StringRes

sealed interface GuidanceMessages {
    val firstGuidanceMessageId: Int
    val stepGuidanceMessageId: Int

    data class Simple(
        @get:StringRes override val firstGuidanceMessageId: Int,
        @get:StringRes override val stepGuidanceMessageId: Int,
    ) : GuidanceMessages

    data class Extended(
        @get:StringRes override val firstGuidanceMessageId: Int,
        @get:StringRes override val stepGuidanceMessageId: Int,
        @get:StringRes val urlId: Int,
        @get:StringRes val longGuidanceMessageId: Int,
        @get:StringRes val highlightedWordId: Int,
    ) : GuidanceMessages
}
