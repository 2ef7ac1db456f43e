package resources

import com.belritra.keyboardwedge.R

/** The drawable resource ids of the home screen's message strip. */
object DrawableIds {
    const val alternateIcon = R.drawable.ic_message_alternate
    const val defaultIcon = R.drawable.ic_message_default
    const val warningIcon = R.drawable.ic_message_warning
}
