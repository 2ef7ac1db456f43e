/*
 * Deletes files in a named directory under the device files dir whose name starts with a numeric
 * timestamp below the cutoff; a missing directory does nothing.
 */
package keyboard.apps

import app.context.deviceContext
import java.io.File

internal class StaleFileCleaner(
    private val service: AppsController,
    private val directoryName: String,
    private val cutoffTime: Long,
) : () -> Unit {
    override fun invoke() {
        File(service.context.deviceContext.filesDir, directoryName).listFiles()?.forEach { outputImageFile ->
            val timeStr = outputImageFile.name.substringBefore("-", "")
            val timestamp = timeStr.toLongOrNull()
            if (timestamp != null && timestamp < cutoffTime) {
                try {
                    outputImageFile.delete()
                } catch (e: Exception) {
                }
            }
        }
    }
}
