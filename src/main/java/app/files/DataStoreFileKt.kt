/*
 * Builds a File inside a datastore subfolder of the app's files directory.
 */
package app.files

import android.content.Context
import java.io.File

fun Context.datastoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
