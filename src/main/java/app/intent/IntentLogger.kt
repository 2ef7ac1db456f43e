/*
 * Writes an outgoing Intent, its categories and a readable dump of its extras to the Android log
 * at INFO level under one tag, and does so only when that level is enabled.
 */
package app.intent

import android.content.Intent
import android.os.Bundle
import android.util.Log

class IntentLogger {
    fun logIntent(intent: Intent) {
        // runCatching drops any exception from building or writing the message, so logging cannot
        // fail the caller.
        runCatching {
            if (Log.isLoggable("belritraExpress", Log.INFO)) {
                val message = StringBuilder()
                message.append("Sending Intent - ")
                message.append(intent.toString() + " ")
                message.append("categories: ${intent.categories} ")
                message.append("extras: ${bundleToString(intent.extras)} ")
                Log.i("belritraExpress", "Sending Intent - $message")
            }
        }
    }

    private fun bundleToString(bundle: Bundle?): String {
        if (bundle == null) {
            return "null"
        }
        val output = StringBuilder()
        for (key in bundle.keySet()) {
            // Each value is read as Serializable, and a failing read counts as null. Only String,
            // Long and ArrayList values are printed, while other keys still add a separating
            // space.
            val value = runCatching { bundle.getSerializable(key) }.getOrNull()
            if (value is String || value is Long) {
                output.append("$key=$value")
            } else if (value is ArrayList<*>) {
                output.append("$key=${formatByteArrayList(value)}")
            }
            output.append(" ")
        }
        return output.toString()
    }

    private fun formatByteArrayList(value: ArrayList<*>): String {
        val messageBuilder = StringBuilder()
        value.forEachIndexed { index, element ->
            messageBuilder.append("[$index]")
            // Elements that are not ByteArray cast to null and print as "null"; a list holding
            // bytes 1 and 2 gives "[0][1, 2] ".
            messageBuilder.append((element as? ByteArray).contentToString())
            messageBuilder.append(" ")
        }
        return messageBuilder.toString()
    }
}
