/*
 * Names one S3 bucket and key for AmazonS3FileProvider to download to a file.
 */
package co.quavinia.syremex.services.amazon

class AmazonFileDownloader(
        override val bucketName: String,
        override val key: String,
        clientWrapper: AmazonS3ClientWrapper
) : AmazonS3FileProvider<Any>(clientWrapper)
