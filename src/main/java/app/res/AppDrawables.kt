package app.res

import com.belritra.keyboardwedge.R

/** The keyboard's drawable resource ids. */
object AppDrawables {
    val appIcon: Int = R.drawable.ic_keyboard
}
