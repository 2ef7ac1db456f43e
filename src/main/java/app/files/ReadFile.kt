package app.files

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Reads a text file from the context's files folder, or from the app's assets when the folder has
 * no such file. Throws IOException when neither has it.
 */
@Throws(IOException::class)
fun readFile(context: Context, filePath: String): String {
    val file = File(context.filesDir, filePath)
    if (file.isFile) return file.readText()
    return try {
        context.assets.open(filePath).bufferedReader().use { it.readText() }
    } catch (e: FileNotFoundException) {
        throw IOException("No file $filePath", e)
    }
}
