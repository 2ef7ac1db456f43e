// Stand-in for the parser SDK's native library (sdc-parser), which implements the JNI wrappers in
// com.belritra.datacapture.parser.internal.module (NativeParser.create, the CppProxy classes) and
// can't be had. It parses in Kotlin: GS1 element strings (AIs, dates as year/month/day maps,
// measures as decimals), GS1 Digital Link URIs and VINs. Other formats fail to create, as a
// format the native library doesn't support would.
package com.belritra.datacapture.parser.internal.module

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.component.NativeDataCaptureComponent
import com.belritra.datacapture.parser.ParserIssueAdditionalInfoKey
import org.json.JSONArray
import org.json.JSONObject
import java.net.URI
import java.util.UUID

object ParserLibrary {

    @JvmStatic
    fun create(context: NativeDataCaptureContext?, dataFormat: NativeParserDataFormat): NativeExpectedParser =
        when (dataFormat) {
            NativeParserDataFormat.GS1_AI,
            NativeParserDataFormat.GS1_DIGITAL_LINK,
            NativeParserDataFormat.VIN -> ExpectedParser(Parser(dataFormat), null)
            else -> ExpectedParser(null, "Data format $dataFormat is not supported")
        }

    /**
     * Builds a parser from its JSON form (`{"type":"parser","dataFormat":"gs1ai","options":{...}}`),
     * as the native parser deserializer does.
     */
    @JvmStatic
    fun parserFromJson(context: NativeDataCaptureContext?, json: String): NativeParser {
        val data = JSONObject(json)
        val format = when (val name = data.getString("dataFormat")) {
            "gs1ai" -> NativeParserDataFormat.GS1_AI
            "gs1DigitalLink", "gs1_digital_link" -> NativeParserDataFormat.GS1_DIGITAL_LINK
            "hibc" -> NativeParserDataFormat.HIBC
            "swissqr" -> NativeParserDataFormat.SWISS_QR
            "vin" -> NativeParserDataFormat.VIN
            "iata_bcbp" -> NativeParserDataFormat.IATA_BCBP
            else -> throw UnsupportedOperationException("Unknown data format $name")
        }
        val expected = create(context, format)
        if (!expected.ok()) throw UnsupportedOperationException(expected.error())
        return expected.value().also { parser ->
            data.optJSONObject("options")?.let { parser.setOptions(it.toString()) }
        }
    }

    private class ExpectedParser(private val parser: NativeParser?, private val error: String?) : NativeExpectedParser() {
        override fun ok() = parser != null
        override fun error() = error ?: ""
        override fun value() = parser ?: throw IllegalStateException(error)
    }

    private class Parser(private val format: NativeParserDataFormat) : NativeParser() {
        private val identifier = UUID.randomUUID().toString()
        private var options = JSONObject()

        override fun getIdentifier() = identifier

        override fun parseString(data: String): NativeExpectedParsedData = try {
            val fields = when (format) {
                NativeParserDataFormat.GS1_AI -> Gs1.parseElementString(data)
                NativeParserDataFormat.GS1_DIGITAL_LINK -> Gs1.parseDigitalLink(data)
                else -> Vin.parse(data)
            }
            ExpectedData(Data(fields), null)
        } catch (e: ParseFailure) {
            ExpectedData(null, Issue(e.code, e.message ?: "", e.position))
        }

        override fun parseRawData(data: ByteArray) = parseString(String(data, Charsets.ISO_8859_1))

        override fun asDataCaptureComponent() = NativeDataCaptureComponent(identifier)

        override fun setOptions(optionsJson: String): NativeSetOptionsResult = try {
            options = JSONObject(optionsJson)
            SetOptionsResult(null)
        } catch (e: Exception) {
            SetOptionsResult(e.message ?: "Invalid options")
        }
    }

    private class SetOptionsResult(private val error: String?) : NativeSetOptionsResult() {
        override fun ok() = error == null
        override fun error() = error ?: ""
    }

    private class ExpectedData(private val data: NativeParsedData?, private val issue: NativeParserIssue?) : NativeExpectedParsedData() {
        override fun ok() = data != null
        override fun error() = issue ?: Issue(0, "", null)
        override fun value() = data ?: throw IllegalStateException(issue?.message)
    }

    private class Data(private val fields: List<Field>) : NativeParsedData() {
        override fun getFields() = ArrayList<NativeParsedField>(fields)
        override fun getJsonData(): String =
            JSONArray(fields.map { JSONObject().put("name", it.name).put("parsed", toJson(it.value)).put("rawString", it.raw) }).toString()
    }

    private class Field(private val name: String, val value: Any?, val raw: String) : NativeParsedField() {
        override fun getName() = name
        override fun getStringValue() = raw
        override fun getWarnings() = ArrayList<NativeParserIssue>()
        override fun getIssues() = ArrayList<String>()
        override fun getJsonData(): String = toJson(value).let { if (it is String) JSONObject.quote(it) else it.toString() }
    }

    private class Issue(private val code: Int, private val message: String, private val position: Int?) : NativeParserIssue() {
        override fun getCode() = code
        override fun getMessage() = message
        override fun getAdditionalInfo() = HashMap<ParserIssueAdditionalInfoKey, String>().apply {
            position?.let { put(ParserIssueAdditionalInfoKey.STARTING_POSITION, it.toString()) }
        }
    }

    private class ParseFailure(val code: Int, message: String, val position: Int? = null) : Exception(message)

    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
        else -> value
    }

    private object Gs1 {
        private const val GS = '\u001D'

        /** AIs of a fixed length, by their first two digits, with the data length. */
        private val FIXED = mapOf(
            "00" to 18, "01" to 14, "02" to 14, "03" to 14, "04" to 16, "11" to 6, "12" to 6,
            "13" to 6, "14" to 6, "15" to 6, "16" to 6, "17" to 6, "18" to 6, "19" to 6, "20" to 2,
            "31" to 6, "32" to 6, "33" to 6, "34" to 6, "35" to 6, "36" to 6, "41" to 13,
        )
        private val DATE_AIS = setOf("11", "12", "13", "15", "16", "17")

        private fun aiLength(data: String, at: Int): Int {
            val prefix = data.substring(at, minOf(at + 2, data.length))
            val p = prefix.toIntOrNull() ?: throw ParseFailure(1003, "Expected an application identifier", at)
            return when (p) {
                in 0..22, 30, 37, in 90..99 -> 2
                in 23..29, in 40..42, 71 -> 3
                else -> 4
            }
        }

        fun parseElementString(input: String): List<Field> {
            var data = input
            // Symbology identifiers (]C1, ]d2, ]Q3, ]e0, ]J1) and a leading FNC1 are not data.
            if (data.startsWith("]") && data.length >= 3) data = data.substring(3)
            data = data.trimStart(GS)
            if (data.isEmpty()) throw ParseFailure(1006, "Empty GS1 element string")
            val fields = mutableListOf<Field>()
            var i = 0
            while (i < data.length) {
                val aiLen = aiLength(data, i)
                if (i + aiLen > data.length) throw ParseFailure(1006, "Incomplete application identifier", i)
                val ai = data.substring(i, i + aiLen)
                if (!ai.all { it.isDigit() }) throw ParseFailure(1003, "Invalid application identifier $ai", i)
                i += aiLen
                val fixed = FIXED[ai.substring(0, 2)]
                val value: String
                if (fixed != null) {
                    if (i + fixed > data.length) throw ParseFailure(1008, "Element $ai is too short", i)
                    value = data.substring(i, i + fixed)
                    i += fixed
                    if (i < data.length && data[i] == GS) i++
                } else {
                    val end = data.indexOf(GS, i).let { if (it < 0) data.length else it }
                    value = data.substring(i, end)
                    i = if (end < data.length) end + 1 else end
                }
                if (value.isEmpty()) throw ParseFailure(1007, "Element $ai is empty", i)
                fields += Field(ai, interpret(ai, value), value)
            }
            return fields
        }

        /** `https://host/01/09506000134352/10/ABC?17=201225`: path and query pairs of AIs. */
        fun parseDigitalLink(input: String): List<Field> {
            val uri = try { URI(input) } catch (e: Exception) { throw ParseFailure(1003, "Not a URI") }
            val parts = (uri.rawPath ?: "").split("/").filter { it.isNotEmpty() }
            val pairs = mutableListOf<Pair<String, String>>()
            val start = parts.indexOfFirst { it.length in 2..4 && it.all(Char::isDigit) && FIXED.containsKey(it.take(2)) }
            if (start < 0) throw ParseFailure(1000, "No primary key in the link")
            var i = start
            while (i + 1 < parts.size) {
                pairs += parts[i] to java.net.URLDecoder.decode(parts[i + 1], "UTF-8")
                i += 2
            }
            uri.rawQuery?.split("&")?.forEach { q ->
                val (k, v) = q.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                if (k.all(Char::isDigit) && k.length in 2..4) pairs += k to java.net.URLDecoder.decode(v, "UTF-8")
            }
            return pairs.map { (ai, value) -> Field(ai, interpret(ai, value), value) }
        }

        private fun interpret(ai: String, value: String): Any? {
            val head = ai.take(2)
            return when {
                head in DATE_AIS -> date(value)
                ai == "7003" || ai == "8008" -> date(value)
                head in setOf("31", "32", "33", "34", "35", "36") && ai.length == 4 ->
                    value.toBigDecimalOrNull()?.movePointLeft(ai[3].digitToInt())?.toDouble() ?: value
                ai == "30" || ai == "37" -> value.toLongOrNull()?.let { if (it <= Int.MAX_VALUE) it.toInt() else it } ?: value
                else -> value
            }
        }

        /** YYMMDD[HH[MM]]; a day of 00 means the month's last day and is left out. */
        private fun date(value: String): Map<String, Int> {
            if (value.length < 6 || !value.all(Char::isDigit)) throw ParseFailure(1001, "Invalid date $value")
            val parts = linkedMapOf(
                "year" to 2000 + value.substring(0, 2).toInt(),
                "month" to value.substring(2, 4).toInt(),
                "day" to value.substring(4, 6).toInt(),
            )
            if (parts["month"] !in 1..12 || parts["day"]!! > 31) throw ParseFailure(1001, "Invalid date $value")
            if (parts["day"] == 0) parts.remove("day")
            if (value.length >= 8) parts["hour"] = value.substring(6, 8).toInt()
            if (value.length >= 10) parts["minute"] = value.substring(8, 10).toInt()
            return parts
        }
    }

    private object Vin {
        private const val WEIGHTS = "8765432X098765432"
        private const val VALUES = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ"

        fun parse(input: String): List<Field> {
            // VIN barcodes often carry a leading "I" (import) marker before the 17 characters.
            val vin = input.trim().uppercase().let { if (it.length == 18 && it[0] == 'I') it.substring(1) else it }
            if (vin.length != 17) throw ParseFailure(1008, "A VIN has 17 characters")
            if (vin.any { it in "IOQ" || !(it.isDigit() || it in 'A'..'Z') }) {
                throw ParseFailure(1011, "Invalid character in the VIN")
            }
            val checksum = vin.indices.sumOf { i -> value(vin[i]) * weight(i) } % 11
            val checkDigit = if (checksum == 10) 'X' else '0' + checksum
            return listOf(
                Field("wmi", vin.substring(0, 3), vin.substring(0, 3)),
                Field("vds", vin.substring(3, 9), vin.substring(3, 9)),
                Field("vis", vin.substring(9), vin.substring(9)),
                Field("checksumPassed", vin[8] == checkDigit, vin[8].toString()),
                Field("modelYear", modelYear(vin[9]), vin[9].toString()),
            )
        }

        private fun weight(i: Int) = WEIGHTS[i].let { if (it == 'X') 10 else it.digitToInt() }

        private fun value(c: Char): Int = if (c.isDigit()) c.digitToInt() else (VALUES.indexOf(c) % 10)

        private fun modelYear(c: Char): Int? {
            val codes = "ABCDEFGHJKLMNPRSTVWXY123456789"
            val i = codes.indexOf(c)
            return if (i < 0) null else 2010 + i
        }
    }
}
