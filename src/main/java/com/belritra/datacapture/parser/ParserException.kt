/*
 * An unchecked exception that holds a numeric code and keyed additional details.
 */
package com.belritra.datacapture.parser

class ParserException internal constructor(
    private val code: Int,
    message: String,
    private val additionalInfo: Map<ParserIssueAdditionalInfoKey, String?>
) : RuntimeException(message)
