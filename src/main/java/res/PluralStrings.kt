package res

import com.belritra.keyboardwedge.R

/** Plural string resource ids. */
object PluralStrings {
    val total_titles_count = R.plurals.total_titles_count
}
