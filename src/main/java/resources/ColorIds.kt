package resources

import com.belritra.keyboardwedge.R

/** The colour resource ids of the home screen's message strip. */
object ColorIds {
    const val alternateBackground = R.color.message_alternate_background
    const val alternateForeground = R.color.message_alternate_foreground
    const val defaultBackground = R.color.message_default_background
    const val defaultForeground = R.color.message_default_foreground
    const val messageText = R.color.message_text
    const val warningBackground = R.color.message_warning_background
}
