/*
 * Loads a string-keyed map of themes from a JSON file under the device context's files directory
 * with Gson. A read error gives null. A parse error deletes the file when it resolves to a regular
 * file and then loads again, or gives null.
 */
package app.themes

import android.content.Context
import android.util.Log
import app.context.deviceContext
import app.files.readFile
import co.quavinia.syremex.core.themes.models.Theme
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

class ThemeLoader(
    private val context: Context,
    private val gson: Gson
) {
    var themeCache: Map<String, Theme>? = null

    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, Theme> type, which a plain
     * class literal would erase.
     */
    private val type: Type = object : TypeToken<Map<String, Theme>>() {}.type

    fun loadThemes(filePath: String): Map<String, Theme>? {
        return try {
            val json = readFile(context.deviceContext, filePath)
            gson.fromJson<Map<String, Theme>>(json, type)
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            Log.w("Syremex", "Error parsing themes file: $filePath", e)
            val file = resolveThemeFile(filePath)
            // Remove the corrupt file and try loading again
            if (file != null && file.delete()) {
                Log.i("Syremex", "Deleted invalid JSON file: ${file.absolutePath}")
                loadThemes(filePath)
            } else null
        }
    }

    fun resolveThemeFile(filePath: String): File? {
        // Paths already under filesDir are used as given. Other paths count as relative to it, so
        // "themes.json" becomes filesDir/themes.json. A directory or missing file gives null.
        val t = if (filePath.startsWith(context.deviceContext.filesDir.toString()))
            File(filePath)
        else
            File(context.deviceContext.filesDir.toString() + File.separator + filePath)
        return if(t.isFile) t else null
    }
}
