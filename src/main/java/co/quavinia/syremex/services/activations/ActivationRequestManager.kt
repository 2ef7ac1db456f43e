/*
 * Sends one license activation request over HTTPS and turns the reply into an ActivationResult.
 * Each call builds a request with a fresh random id, the license key, a device-derived client id,
 * the URL-encoded package name and the version. It signs the request with the secret, posts it as
 * JSON and reads the whole body before disconnecting. The init log forces both lazy ids to be
 * computed at construction.
 */
package co.quavinia.syremex.services.activations

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log

import activation.ActivationResult

import co.quavinia.syremex.services.activations.models.ActivationRequest
import co.quavinia.syremex.services.activations.models.ActivationResponse

import com.google.gson.Gson

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class ActivationRequestManager(private val context: Context) {
    private val gson: Gson = Gson()
    private val appId: String by lazy { URLEncoder.encode(context.packageName, "UTF-8") }
    private val clientId: String by lazy { buildAid() }

    init {
        Log.i("SyremexSDK", "clientId:$clientId, appId:$appId")
    }

    private fun buildAid(): String {
        val md = MessageDigest.getInstance("SHA-1")
        // Formats each digest byte as two lowercase hex digits, so the SHA-1 of ANDROID_ID becomes
        // a 40-character id.
        return md.digest(androidId.toByteArray()).joinToString("") { "%02x".format(it) }
    }
    private val androidId: String @SuppressLint("HardwareIds")
    get() {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun getRequestId(): String {
        return UUID.randomUUID().toString()
    }

    private fun parseResponse(responseString: String): ActivationResponse {
        return gson.fromJson(responseString, ActivationResponse::class.java)
    }

    fun postActivation(licenseKey: String, licenseSecret: String, version: String): ActivationResult {
        val url = URL("https://api.keyboard-vendor.example/prod/activations")
        val postConnection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json; utf-8")
            setRequestProperty("Accept", "application/json")
            connectTimeout = timeoutDuration.toInt()
            readTimeout = timeoutDuration.toInt()
            doOutput = true
        }

        postConnection.connect()
        // A new UUID is drawn on every call, so repeated posts carry distinct request ids.
        val requestId = getRequestId()
        val jsonInputString = gson.toJson(
            ActivationRequest(requestId, licenseKey, clientId, appId, version).sign(licenseSecret)
        )
        postConnection.outputStream.use {
            val input = jsonInputString.toByteArray()
            it.write(input, 0, input.size)
        }

        val status = postConnection.responseCode
        // Error statuses expose their body only through errorStream: a 404 reads errorStream,
        // while a 302 reads inputStream.
        val responseStream: InputStream = if(status in 100..399) postConnection.inputStream else postConnection.errorStream

        val responseString = responseStream.use { String(it.readBytes()) }
        postConnection.disconnect()

        // Statuses 300 to 499 count as client errors, and anything else outside 2xx, such as 503,
        // counts as a server error. Only a 2xx body is parsed as JSON.
        val result: ActivationResult = when(status) {
            in 200..299 -> ActivationResult.Success(parseResponse(responseString))
            in 300..499 -> ActivationResult.ClientError(responseString)
            else -> ActivationResult.ServerError(responseString)
        }

        return result
    }

    companion object {
        /**
         * Ten seconds converts to 10000 ms, used for both the connect and read timeouts.
         */
        private val timeoutDuration = TimeUnit.SECONDS.toMillis(10)
    }
}
