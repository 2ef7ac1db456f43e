/*
 * Builds the S3 client and transfer utility that the providers share. It picks either
 * Cognito-authenticated S3 or a different storage server named by storageUrl. Both client and
 * transferUtility are lazy, so the server that storageUrl names when client is first used stays
 * fixed for this wrapper's lifetime. identityId, by contrast, rereads storageUrl on every call.
 */
package co.quavinia.syremex.services.amazon

import android.content.Context
import app.context.deviceContext
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

class AmazonS3ClientWrapper(val context: Context) {

    private val credentialsProvider: CognitoCachingCredentialsProvider by lazy {
        CognitoCachingCredentialsProvider(
                context.deviceContext,
                "eu-west-1:COGNITO_IDENTITY_POOL_ID",
                COGNITO_REGION
        )
    }

    /**
     * With storageUrl set, requests use anonymous credentials and path-style addresses at that
     * endpoint; otherwise they are signed with Cognito credentials.
     */
    val client: AmazonS3Client by lazy {
        storageUrl?.let { url ->
            AmazonS3Client(AnonymousAWSCredentials(), Region.getRegion(COGNITO_REGION)).apply {
                setEndpoint(url)
                setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
            }
        } ?: AmazonS3Client(credentialsProvider, Region.getRegion(COGNITO_REGION))
    }

    /**
     * Built on client, so file downloads go to the same server as direct reads.
     */
    val transferUtility: TransferUtility by lazy {
        TransferUtility.builder()
                .s3Client(client)
                .context(context.deviceContext)
                .transferUtilityOptions(TransferUtilityOptions())
                .build()
    }

    /**
     * Calls back on the calling thread before returning. A missing identity triggers one refresh,
     * and a failed lookup reports null instead of throwing.
     */
    fun identityId(callback: (String?) -> Unit) {
        // Another storage server is read without a Cognito identity.
        if (storageUrl != null) return callback.invoke(null)
        try {
            val identity = credentialsProvider.identityId ?: run {
                credentialsProvider.refresh()
                credentialsProvider.identityId
            }
            callback.invoke(identity)
        } catch (exception: AmazonClientException) {
            callback.invoke(null)
        }
    }

    companion object {
        private val COGNITO_REGION = Regions.fromName("eu-west-1")

        /**
         * The setting belritra.languages.url (system property, or BELRITRA_LANGUAGES_URL in the
         * environment) names another language-pack storage server, read with path-style addresses
         * and no credentials, in place of S3.
         */
        private val storageUrl: String?
            get() = System.getProperty("belritra.languages.url") ?: System.getenv("BELRITRA_LANGUAGES_URL")
    }

}
