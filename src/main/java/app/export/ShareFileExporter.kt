package app.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.barcode.format.FileShareRepository
import resources.ResourceResolver
import strings.OverviewStrings
import java.io.File

class ShareFileExporter(
private val context: Context,
private val resourceResolver: ResourceResolver
) : FileShareRepository {

companion object {}

override fun createExportFile() : File {
// Created in the cache directory (the file provider's root, and Android's temp directory) with a
// random middle part; the prefix must be at least three characters.
return File.createTempFile("Belritra_Express_", ".csv", context.cacheDir)
}

override suspend fun shareFile(file: File) {
val fileUri = FileProvider.getUriForFile(
context,
context.packageName + ".fileprovider",
file
)

val shareIntent = Intent().apply {
action = Intent.ACTION_SEND
type = getMimeType(fileUri)
// Lets the receiving app read the content URI without storage permission.
flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
putExtra(Intent.EXTRA_STREAM, fileUri)
}

context.startActivity(
Intent.createChooser(
shareIntent,
resourceResolver.getString(OverviewStrings.Overview_dialog_export_share_title)
).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
)
}

private fun getMimeType(uri: Uri): String? {
// The .csv suffix determines the type; unknown extensions yield null.
val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}

}
