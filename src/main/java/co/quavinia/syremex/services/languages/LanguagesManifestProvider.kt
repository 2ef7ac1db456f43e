/*
 * Supplies the bucket and fixed key from which the base class reads the languages manifest as JSON
 * via Gson and the S3 client wrapper. initialize must run before bucketName is read, since the
 * lateinit field throws until it is set.
 */
package co.quavinia.syremex.services.languages

import co.quavinia.syremex.services.amazon.AmazonJsonContent
import co.quavinia.syremex.services.amazon.AmazonS3ClientWrapper
import co.quavinia.syremex.services.languages.models.LanguagesManifest
import com.google.gson.Gson

class LanguagesManifestProvider(
        gson: Gson,
        clientWrapper: AmazonS3ClientWrapper)
    : AmazonJsonContent<LanguagesManifest>(LanguagesManifest::class.java, gson, clientWrapper) {

    private var isInitialised = false
    private lateinit var _bucketName: String
    override val key: String
        get() = "${"v2"}/${"manifest.json"}"

    override val bucketName: String
        get() = _bucketName

    fun initialize(bucket: String) {
        // Only the first call takes effect, so the first bucket sticks, and resetContent runs only
        // then.
        if (!isInitialised) {
            _bucketName = bucket
            resetContent()
            isInitialised = true
        }
    }
}
