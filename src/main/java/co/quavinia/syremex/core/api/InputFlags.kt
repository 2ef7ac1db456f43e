/*
 * Groups five enum settings for a text field: field type, correction, field action, punctuation
 * spacing and capitalization, as one immutable value compared by content.
 */
package co.quavinia.syremex.core.api

import androidx.annotation.Keep
import com.syntellia.syremex.api.FLEnums.FLCapitalizationMode
import com.syntellia.syremex.api.FLEnums.FLCorrectionMode
import com.syntellia.syremex.api.FLEnums.FLFieldAction
import com.syntellia.syremex.api.FLEnums.FLPunctuationSpaceMode
import com.syntellia.syremex.api.FLEnums.FLTextFieldType

@Keep
data class InputFlags(
    val textFieldType: FLTextFieldType,
    val correctionMode: FLCorrectionMode,
    val fieldAction: FLFieldAction,
    val punctuationSpaceMode: FLPunctuationSpaceMode,
    val capitalizationMode: FLCapitalizationMode
)
