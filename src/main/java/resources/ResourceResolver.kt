package resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import javax.inject.Inject

/** Looks up the app's strings, colours and raw files by resource id for code without a Context. */
class ResourceResolver @Inject constructor(private val context: Context) {

    fun getString(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.getString(id) else context.getString(id, *args)

    fun resolve(@StringRes id: Int): String = getString(id)

    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, quantity, *args)

    /** The whole text of a raw resource, read as UTF-8. */
    fun readText(@RawRes id: Int): String =
        context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
