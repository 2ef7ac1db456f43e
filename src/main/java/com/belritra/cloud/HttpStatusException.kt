/*
 * IOException that carries an HTTP status code and includes that code in its message.
 */
package com.belritra.cloud

import java.io.IOException

open class HttpStatusException(val statusCode: Int): IOException("Request failed with status code $statusCode")
