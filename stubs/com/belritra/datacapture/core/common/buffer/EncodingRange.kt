// Stand-in for the scanning SDK's EncodingRange (a part of a barcode's bytes and its character set).
package com.belritra.datacapture.core.common.buffer

class EncodingRange(val ianaName: String, val startIndex: Int, val endIndex: Int)
