/*
 * Parses an S3 object's UTF-8 JSON into the given class with Gson.
 */
package co.quavinia.syremex.services.amazon

import com.google.gson.Gson

abstract class AmazonJsonContent<T>(
        private val clazz: Class<T>,
        private val gson: Gson,
        clientWrapper: AmazonS3ClientWrapper
) : AmazonS3ContentProvider<T>(clientWrapper) {

    /**
     * Each call opens a new S3 request through reader.
     */
    override fun parse(): T = gson.fromJson(reader, clazz)

}
