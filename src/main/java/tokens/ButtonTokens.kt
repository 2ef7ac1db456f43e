package tokens

import com.belritra.keyboardwedge.R

/**
 * Colours of the brushes the batch overlay draws codes with.
 */
object ButtonColors {
    val DEFAULT = R.color.batch_code_default
    val SELECTED = R.color.batch_code_selected
    val DISABLED = R.color.batch_code_disabled
}

/**
 * Sizes of the batch overlay's brushes, in dp.
 */
object ButtonDimens {
    const val STROKE_WIDTH = 2f
}
