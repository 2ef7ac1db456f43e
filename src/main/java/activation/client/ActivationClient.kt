/*
 * Sends a signed activation request over HTTP and turns the reply into an ActivationNetworkState.
 * appId is the URL-encoded package name and clientId is the hex-encoded SHA-1 of the Android ID,
 * and both are computed once per instance. Each requestActivation call opens its own connection,
 * posts one JSON body and reads the stream that the status code selects. It then disconnects and
 * maps the code to ValidResult, InvalidResult or UnknownResult.
 */
package activation.client

import android.util.Log

import co.quavinia.syremex.services.activations.models.ActivationCredentials
import co.quavinia.syremex.services.activations.models.ActivationRequest
import co.quavinia.syremex.services.activations.models.ActivationResponse

import com.google.gson.Gson

import app.encoding.decodeHex
import app.encoding.encodeHex

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.TimeUnit

class ActivationClient(
    private val packageName: String,
    private val androidId: String
) {

    private val gson = Gson()

    val appId by lazy { URLEncoder.encode(packageName, "UTF-8") }

    val clientId by lazy { computeClientId(androidId) }

    /**
     * Reading both lazy values here forces them during construction, so a failure in the digest
     * surfaces from the constructor rather than on first use.
     */
    init {
        Log.i("SyremexSDK", "clientId:$clientId, appId:$appId")
    }

    private fun computeClientId(id: String): String {
        val hashFunction = MessageDigest.getInstance("SHA-1")
        hashFunction.update(id.toByteArray(Charsets.UTF_8))
        return hashFunction.digest().encodeHex()
    }

    /**
     * Runs synchronously on the calling thread and catches nothing, so a timeout or network error
     * reaches the caller as an exception.
     */
    fun requestActivation(activationCredentials: ActivationCredentials, algorithmVersion: String): ActivationNetworkState {
        val timeoutMillis = TIMEOUT_MILLIS.toInt()
        val httpRequest = (URL(ACTIVATIONS_URL).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json; utf-8")
            setRequestProperty("Accept", "application/json")
            connectTimeout = timeoutMillis
            readTimeout = timeoutMillis
            doOutput = true
            connect()
        }

        // A new random UUID is made on every call, so two requests with the same credentials still
        // differ; sign is applied before Gson serializes the request.
        val activationRequest = gson.toJson(ActivationRequest(
            UUID.randomUUID().toString(),
            activationCredentials.key,
            clientId,
            appId,
            algorithmVersion
        ).sign(activationCredentials.secret))

        httpRequest.outputStream.use { outputStream ->
            outputStream.write(activationRequest.toByteArray(Charsets.UTF_8))
        }

        val responseCode = httpRequest.responseCode

        // Codes 100–399 are read from inputStream and all others from errorStream, so a 3xx body
        // is read normally but is still reported below as InvalidResult.
        val responseContent = if (responseCode in 100..399) {
            httpRequest.inputStream.use { inputStream ->
                inputStream.readBytes().decodeHex()
            }
        } else {
            httpRequest.errorStream.use { errorStream ->
                errorStream.readBytes().decodeHex()
            }
        }

        httpRequest.disconnect()

        // Example: 204 gives ValidResult, 302 or 404 gives InvalidResult, and 101 or 503 gives
        // UnknownResult.
        return when (responseCode) {
            in 200..299 -> ValidResult(gson.fromJson(responseContent, ActivationResponse::class.java))
            in 300..499 -> InvalidResult(responseContent)
            else -> UnknownResult(responseContent)
        }
    }

    /**
     * The address getter below is evaluated again on every access, so a changed setting applies to
     * the next request; trimEnd stops a base ending in '/' from producing a double slash.
     */
    private companion object {
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)

        /**
         * The licence server's address; the setting belritra.activation.url (system property, or
         * BELRITRA_ACTIVATION_URL in the environment) names another server's base address instead.
         */
        val ACTIVATIONS_URL: String
            get() = (System.getProperty("belritra.activation.url") ?: System.getenv("BELRITRA_ACTIVATION_URL"))
                ?.let { it.trimEnd('/') + "/prod/activations" } ?: "https://api.service.example/prod/activations"
    }
}
