package parser

import com.belritra.datacapture.parser.ParserDataFormat
import com.belritra.datacapture.parser.a_2
import com.belritra.datacapture.parser.internal.module.NativeParserDataFormat
import com.belritra.datacapture.parser.internal.module.NativeParserIssue

object ParserDataConverter {
    fun convertFormat(native: NativeParserDataFormat): ParserDataFormat {
        return ParserDataFormat.a(native)
    }

    /**
     * Maps each native issue to one result, keeping order and count; an empty list gives an empty
     * list.
     */
    fun convertIssues(native: ArrayList<NativeParserIssue>): List<a_2> {
        return native.map { a_2(it) }
    }
}
