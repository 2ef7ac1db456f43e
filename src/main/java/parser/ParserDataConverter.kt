/*
 * Turns native parser values into public types: the format goes through
 * ParserDataFormat.fromNativeEnum, and each native issue becomes a ParserIssue.
 */
package parser

import com.belritra.datacapture.parser.ParserDataFormat
import com.belritra.datacapture.parser.ParserIssue
import com.belritra.datacapture.parser.internal.module.NativeParserDataFormat
import com.belritra.datacapture.parser.internal.module.NativeParserIssue

object ParserDataConverter {
    fun convertFormat(native: NativeParserDataFormat): ParserDataFormat {
        return ParserDataFormat.fromNativeEnum(native)
    }

    fun convertIssues(native: ArrayList<NativeParserIssue>): List<ParserIssue> {
        // Wraps issues one by one, keeping order and count, so an empty input list returns an
        // empty list.
        return native.map { ParserIssue(it) }
    }
}
