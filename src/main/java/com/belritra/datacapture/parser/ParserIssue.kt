/*
 * Wraps a native parser issue in a proxy, which holds it as the delegate.
 */
package com.belritra.datacapture.parser

import parser.cache.ParserIssueProxy
import com.belritra.datacapture.parser.internal.module.NativeParserIssue

class ParserIssue internal constructor(impl: NativeParserIssue) {

    private val delegate: ParserIssueProxy = ParserIssueProxy(impl)

}
