/*
 * Copies the code and message out of a native context status at construction and exposes them
 * read-only.
 */
package app.status

import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus

class ContextStatus(status: NativeContextStatus) {
    private val code : Int = status.code
    private val message : String = status.message

    fun getCode() : Int {
        return code
    }

    fun getMessage() : String {
        return message
    }
}
