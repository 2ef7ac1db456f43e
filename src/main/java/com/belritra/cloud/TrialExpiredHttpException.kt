/*
 * HttpStatusException whose status code is always 403.
 */
package com.belritra.cloud

class TrialExpiredHttpException : HttpStatusException(FORBIDDEN) {

    companion object {
        private const val FORBIDDEN = 403
    }
}
