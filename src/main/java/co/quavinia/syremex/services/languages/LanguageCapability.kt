/*
 * Enumerates language capabilities; Gson reads and writes each constant under the lowercase name
 * in its SerializedName annotation.
 */
package co.quavinia.syremex.services.languages

import com.google.gson.annotations.SerializedName

enum class LanguageCapability {
    @SerializedName("autocorrection")
    AUTOCORRECTION,
    @SerializedName("nwp")
    NWP,
    @SerializedName("swipe")
    SWIPE,
    @SerializedName("emoji_prediction")
    EMOJI_PREDICTION,
    @SerializedName("emoji_suggestion")
    EMOJI_SUGGESTION
}
