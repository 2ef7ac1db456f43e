// Stand-in for the scanning SDK's native hook for decoding barcode bytes to text (the SDK's native
// library is not available): the decoder the app sets is kept; AndroidDataDecoding is the SDK's
// own decoder, each range of the bytes in its character set.
package com.belritra.datacapture.core.internal.module.data

import com.belritra.datacapture.core.common.buffer.EncodingRange
import java.nio.charset.Charset

object NativeDataDecodingFactory {
    @Volatile
    private var dataDecoding: NativeDataDecoding? = null

    @JvmStatic
    fun setDataDecoding(decoding: NativeDataDecoding) {
        dataDecoding = decoding
    }
}

class AndroidDataDecoding : NativeDataDecoding() {
    override fun decode(dataArg: ByteArray, encodingRangeList: ArrayList<EncodingRange>): String =
        if (encodingRangeList.isEmpty()) {
            String(dataArg, Charsets.UTF_8)
        } else {
            encodingRangeList.joinToString("") {
                String(dataArg, it.startIndex, it.endIndex - it.startIndex, Charset.forName(it.ianaName))
            }
        }
}
