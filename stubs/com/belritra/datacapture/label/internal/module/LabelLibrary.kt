// Stand-in for the label capture SDK's native library (sdc-label), which implements the JNI
// wrappers in com.belritra.datacapture.label.internal.module (the static create functions of
// NativeDorviFen, NativeDorviFenSettings, NativeLabelDefinition and the barcode field definitions)
// and can't be had. It does the called work in Kotlin from the barcodes ZXing decodes in each
// camera frame: every label definition's fields take, in their order, the first unused barcode
// (in reading order) that fits them (its symbologies and patterns; an IMEI field a 15-digit code
// with a valid check digit; a serial number any other code; a date text field the date of a GS1
// element string, AI 17 expiry or 13 packing, parsed by the parser stand-in). A label whose
// required fields are all filled is reported to the listeners. Settings also load from JSON:
// {"labelDefinitions":[{"name":..,"fields":[{"type":"customBarcode","name":..,"symbologies":[..],
// "patterns":[..],"optional":false}, ..]}]}; other field types: imeiOneBarcode, imeiTwoBarcode,
// serialNumberBarcode, partNumberBarcode, expiryDateText, packingDateText.
package com.belritra.datacapture.label.internal.module

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture
import com.belritra.datacapture.core.internal.sdk.frames.DecodedBarcode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend
import com.belritra.datacapture.label.data.LabelFieldState
import com.belritra.datacapture.label.data.LabelFieldType
import com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenListener
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSession
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings
import com.belritra.datacapture.label.internal.module.capture.NativeImeiOneBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeImeiTwoBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldLocation
import com.belritra.datacapture.label.internal.module.capture.NativeSerialNumberBarcode
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.module.data.NativeLabelField
import com.belritra.datacapture.parser.internal.module.NativeParserDataFormat
import com.belritra.datacapture.parser.internal.module.ParserLibrary
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object LabelLibrary {

    enum class Kind { CUSTOM_BARCODE, IMEI_ONE, IMEI_TWO, SERIAL_NUMBER, PART_NUMBER, EXPIRY_DATE, PACKING_DATE }

    @JvmStatic
    fun createMode(context: NativeDataCaptureContext?, settings: NativeDorviFenSettings): NativeDorviFen =
        Mode(context, settings as Settings)

    @JvmStatic
    fun createSettings(definitions: ArrayList<NativeLabelDefinition>, hiddenProperties: String?): NativeDorviFenSettings =
        Settings(definitions.map { it as Definition }).also { settings ->
            hiddenProperties?.let { JSONObject(it) }?.let { json -> json.keys().forEach { key -> json.optInt(key).let { settings.setIntProperty(key, it) } } }
        }

    @JvmStatic
    fun settingsFromJson(json: String): NativeDorviFenSettings {
        val data = JSONObject(json)
        val definitions = data.optJSONArray("labelDefinitions") ?: data.optJSONArray("labels") ?: JSONArray()
        return Settings((0 until definitions.length()).map { definitionFromJson(definitions.getJSONObject(it)) }).apply {
            data.optString("licensee").takeIf { it.isNotEmpty() }?.let { setLicensee(it) }
        }
    }

    @JvmStatic
    fun createDefinition(name: String, fields: ArrayList<NativeLabelFieldDefinition>): NativeLabelDefinition =
        Definition(name, fields.map { it as FieldDefinition })

    @JvmStatic
    fun createImeiOne(name: String): NativeImeiOneBarcode = ImeiOne(FieldDefinition(Kind.IMEI_ONE, name))

    @JvmStatic
    fun createImeiTwo(name: String): NativeImeiTwoBarcode = ImeiTwo(FieldDefinition(Kind.IMEI_TWO, name))

    @JvmStatic
    fun createSerialNumber(name: String): NativeSerialNumberBarcode = SerialNumber(FieldDefinition(Kind.SERIAL_NUMBER, name))

    @JvmStatic
    fun createCustomBarcode(name: String, symbologies: ArrayList<NativeSymbologySettings>): NativeCustomBarcode =
        CustomBarcode(FieldDefinition(Kind.CUSTOM_BARCODE, name).apply { symbologyList = ArrayList(symbologies) })

    private fun definitionFromJson(json: JSONObject): Definition {
        val fields = json.optJSONArray("fields") ?: JSONArray()
        return Definition(json.optString("name", "label"), (0 until fields.length()).map { i ->
            val field = fields.getJSONObject(i)
            val type = field.optString("type", field.optString("fieldType", "customBarcode"))
            val kind = when (type.filter { it.isLetterOrDigit() }.lowercase()) {
                "imeionebarcode", "imei1barcode", "imei1" -> Kind.IMEI_ONE
                "imeitwobarcode", "imei2barcode", "imei2" -> Kind.IMEI_TWO
                "serialnumberbarcode", "serialnumber" -> Kind.SERIAL_NUMBER
                "partnumberbarcode", "partnumber" -> Kind.PART_NUMBER
                "expirydatetext", "expirydate" -> Kind.EXPIRY_DATE
                "packingdatetext", "packingdate" -> Kind.PACKING_DATE
                else -> Kind.CUSTOM_BARCODE
            }
            FieldDefinition(kind, field.getString("name")).apply {
                optionalField = field.optBoolean("optional", false)
                patternList = strings(field.optJSONArray("patterns") ?: field.optJSONArray("valueRegexes"))
                symbologyList = ArrayList(strings(field.optJSONArray("symbologies")).mapNotNull { symbology(it) }.map { symbology ->
                    NativeSymbologySettings(symbology).apply { setEnabled(true) }
                })
            }
        })
    }

    private fun strings(array: JSONArray?): ArrayList<String> =
        ArrayList((0 until (array?.length() ?: 0)).map { array!!.getString(it) })

    private fun symbology(name: String): Symbology? {
        val key = name.filter { it.isLetterOrDigit() }.lowercase()
        return Symbology.values().firstOrNull { it.name.filter { c -> c.isLetterOrDigit() }.lowercase() == key }
            ?: Symbology.values().firstOrNull { it.name.filter { c -> c.isLetterOrDigit() }.lowercase().startsWith(key) }
    }

    /** An IMEI: 15 digits whose last is the Luhn check digit of the others. */
    fun isImei(data: String): Boolean {
        if (data.length != 15 || !data.all { it.isDigit() }) return false
        val sum = data.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** The date of a GS1 element string's AI (17 expiry, 13 packing), as yyyy-MM-dd; null without it. */
    fun gs1Date(data: String, ai: String): String? = runCatching {
        val parser = ParserLibrary.create(null, NativeParserDataFormat.GS1_AI)
        if (!parser.ok()) return null
        val parsed = parser.value().parseString(data)
        if (!parsed.ok()) return null
        val field = parsed.value().fields.firstOrNull { it.name == ai } ?: return null
        val raw = field.stringValue
        val year = 2000 + raw.substring(0, 2).toInt()
        val month = raw.substring(2, 4).toInt()
        val day = raw.substring(4, 6).toInt().takeIf { it > 0 } ?: java.time.YearMonth.of(year, month).lengthOfMonth()
        "%04d-%02d-%02d".format(year, month, day)
    }.getOrNull()

    class FieldDefinition(val kind: Kind, private val fieldName: String) : NativeLabelFieldDefinition() {
        var optionalField = false
        var patternList = ArrayList<String>()
        var symbologyList = ArrayList<NativeSymbologySettings>()
        var dataTypePatternList = ArrayList<String>()
        var hidden = "{}"
        var location: NativeLabelFieldLocation? = null

        override fun getName() = fieldName
        override fun isOptional() = optionalField
        override fun getPatterns() = patternList

        /** The value this field takes from a barcode (its data, or a date read from it); null when it doesn't fit. */
        fun valueOf(code: DecodedBarcode): String? {
            val data = code.data ?: return null
            if (kind == Kind.EXPIRY_DATE) return gs1Date(data, "17")
            if (kind == Kind.PACKING_DATE) return gs1Date(data, "13")
            val enabled = symbologyList.filter { it.isEnabled() }.map { it.getSymbology() }
            if (enabled.isNotEmpty() && code.symbology !in enabled) return null
            if (patternList.isNotEmpty()) return data.takeIf { patternList.any { Regex(it).matches(data) } }
            return when (kind) {
                Kind.IMEI_ONE, Kind.IMEI_TWO -> data.takeIf { isImei(it) }
                Kind.SERIAL_NUMBER -> data.takeIf { !isImei(it) && it.isNotBlank() }
                else -> data
            }
        }
    }

    private class ImeiOne(val field: FieldDefinition) : NativeImeiOneBarcode() {
        override fun asLabelFieldDefinition() = field
        override fun getHiddenProperties() = field.hidden
        override fun getName() = field.getName()
        override fun getPatterns() = field.patternList
        override fun getSymbologies() = field.symbologyList
        override fun isOptional() = field.optionalField
        override fun setHiddenProperties(hiddenProperties: String) { field.hidden = hiddenProperties }
        override fun setOptional(optional: Boolean) { field.optionalField = optional }
        override fun setPatterns(patterns: ArrayList<String>) { field.patternList = patterns }
        override fun setSymbologies(symbologies: ArrayList<NativeSymbologySettings>) { field.symbologyList = symbologies }
    }

    private class ImeiTwo(val field: FieldDefinition) : NativeImeiTwoBarcode() {
        override fun asLabelFieldDefinition() = field
        override fun getHiddenProperties() = field.hidden
        override fun getName() = field.getName()
        override fun getPatterns() = field.patternList
        override fun getSymbologies() = field.symbologyList
        override fun isOptional() = field.optionalField
        override fun setHiddenProperties(hiddenProperties: String) { field.hidden = hiddenProperties }
        override fun setOptional(optional: Boolean) { field.optionalField = optional }
        override fun setPatterns(patterns: ArrayList<String>) { field.patternList = patterns }
        override fun setSymbologies(symbologies: ArrayList<NativeSymbologySettings>) { field.symbologyList = symbologies }
    }

    private class SerialNumber(val field: FieldDefinition) : NativeSerialNumberBarcode() {
        override fun asLabelFieldDefinition() = field
        override fun getHiddenProperties() = field.hidden
        override fun getName() = field.getName()
        override fun getPatterns() = field.patternList
        override fun getSymbologies() = field.symbologyList
        override fun isOptional() = field.optionalField
        override fun setHiddenProperties(hiddenProperties: String) { field.hidden = hiddenProperties }
        override fun setOptional(optional: Boolean) { field.optionalField = optional }
        override fun setPatterns(patterns: ArrayList<String>) { field.patternList = patterns }
        override fun setSymbologies(symbologies: ArrayList<NativeSymbologySettings>) { field.symbologyList = symbologies }
    }

    private class CustomBarcode(val field: FieldDefinition) : NativeCustomBarcode() {
        override fun getDataTypePatterns() = field.dataTypePatternList
        override fun asLabelFieldDefinition() = field
        override fun getHiddenProperties() = field.hidden
        override fun getLocation() = field.location
        override fun getName() = field.getName()
        override fun getPatterns() = field.patternList
        override fun getSymbologies() = field.symbologyList
        override fun isOptional() = field.optionalField
        override fun setDataTypePatterns(dataTypePatterns: ArrayList<String>) { field.dataTypePatternList = dataTypePatterns }
        override fun setHiddenProperties(hiddenProperties: String) { field.hidden = hiddenProperties }
        override fun setLocation(location: NativeLabelFieldLocation) { field.location = location }
        override fun setOptional(optional: Boolean) { field.optionalField = optional }
        override fun setPatterns(patterns: ArrayList<String>) { field.patternList = patterns }
    }

    class Definition(private val name: String, val fields: List<FieldDefinition>) : NativeLabelDefinition() {
        private var hiddenProperties = "{}"
        override fun getName() = name
        override fun setHiddenProperties(hiddenProperties: String) { this.hiddenProperties = hiddenProperties }
        override fun getHiddenProperties() = hiddenProperties
        override fun getFieldDefinitions() = ArrayList<NativeLabelFieldDefinition>(fields)
    }

    class Settings(val definitions: List<Definition>) : NativeDorviFenSettings() {
        private var licensee = ""
        private var licenseKey = ""
        private val properties = mutableMapOf<String, Int>()
        private var locationSelection: NativeLocationSelection? = null

        override fun getLicensee() = licensee
        override fun setLicenseKey(licenseKey: String) { this.licenseKey = licenseKey }
        override fun getLicenseKey() = licenseKey
        override fun setLicensee(licensee: String) { this.licensee = licensee }
        override fun getIntProperty(key: String): Int? = properties[key]
        override fun setIntProperty(key: String, value: Int) { properties[key] = value }
        override fun getLocationSelection() = locationSelection
        override fun setLocationSelection(locationSelection: NativeLocationSelection?) { this.locationSelection = locationSelection }
    }

    private class Field(private val definition: FieldDefinition, private val code: DecodedBarcode, private val value: String) : NativeLabelField() {
        private val isText = definition.kind == Kind.EXPIRY_DATE || definition.kind == Kind.PACKING_DATE
        override fun getBarcode(): NativeBarcode? =
            if (isText) null else NativeBarcode(Barcode(code.data, code.rawData, code.symbology, code.symbolCount))
        override fun getName(): String = definition.getName()
        override fun getPredictedLocation() = bounds(listOf(code))
        override fun getState() = LabelFieldState.CAPTURED
        override fun getText(): String? = if (isText) value else null
        override fun getType() = if (isText) LabelFieldType.TEXT else LabelFieldType.BARCODE
        override fun isRequired() = !definition.optionalField
        override fun toJson(): String = JSONObject().put("name", definition.getName()).put("value", value).toString()
    }

    private class Label(private val name: String, private val fields: List<Field>, private val trackingId: Int, private val codes: List<DecodedBarcode>) : NativeCapturedLabel() {
        override fun getDeltaTimeToPrediction() = 0f
        override fun getFields() = ArrayList<NativeLabelField>(fields)
        override fun getName() = name
        override fun getPredictedBounds() = bounds(codes)
        override fun getTrackingId() = trackingId
        override fun isComplete() = true
        override fun toJson(): String = JSONObject().put("name", name).put("fields", JSONArray(fields.map { JSONObject(it.toJson()) })).toString()
    }

    /** The mode's one session: each processed frame replaces what it holds. */
    private class Session : NativeDorviFenSession() {
        @Volatile var current: List<Label> = emptyList()
        @Volatile var seq = 0L

        override fun getLabels() = ArrayList<NativeCapturedLabel>(current)
        override fun getFrameSeqIdAndroid() = seq
        override fun getLastFrameId() = seq.toInt()
        override fun toJson(): String = JSONObject().put("labels", JSONArray(current.map { JSONObject(it.toJson()) })).toString()
    }

    private fun bounds(codes: List<DecodedBarcode>): Quadrilateral {
        val xs = codes.flatMap { c -> c.corners.map { it.first } }.ifEmpty { listOf(0f) }
        val ys = codes.flatMap { c -> c.corners.map { it.second } }.ifEmpty { listOf(0f) }
        return Quadrilateral(Point(xs.min(), ys.min()), Point(xs.max(), ys.min()), Point(xs.max(), ys.max()), Point(xs.min(), ys.max()))
    }

    /** Reading order: codes side by side left to right, codes one above the other top to bottom. */
    private fun readingOrder(a: DecodedBarcode, b: DecodedBarcode): Int {
        fun span(c: DecodedBarcode) = (c.corners.minOfOrNull { it.first } ?: 0f)..(c.corners.maxOfOrNull { it.first } ?: 0f)
        fun centreY(c: DecodedBarcode) = c.corners.map { it.second }.average().toFloat()
        val sa = span(a)
        val sb = span(b)
        val overlap = sa.start <= sb.endInclusive && sb.start <= sa.endInclusive
        return if (overlap) centreY(a).compareTo(centreY(b)) else sa.start.compareTo(sb.start)
    }

    private class Mode(private val context: NativeDataCaptureContext?, private var settings: Settings) : NativeDorviFen() {
        private val listeners = CopyOnWriteArrayList<NativeDorviFenListener>()
        @Volatile private var enabled = true
        private val session = Session()
        private var trackingId = 0

        private val captureMode = object : NativeDataCaptureMode() {
            override fun processFrame(frame: ImageFrame) = process(frame)
        }

        override fun getContext() = context
        override fun getSession(): NativeDorviFenSession = session
        override fun applySettingsWrapped(settings: NativeDorviFenSettings): NativeWrappedFuture {
            this.settings = settings as Settings
            return NativeWrappedFuture()
        }
        override fun addListenerAsync(listener: NativeDorviFenListener, listenerWorkQueueId: Int) {
            listeners.addIfAbsent(listener)
        }
        override fun removeListenerAsync(listener: NativeDorviFenListener) {
            listeners.remove(listener)
        }
        override fun isEnabled() = enabled
        override fun setEnabled(enabled: Boolean) { this.enabled = enabled }
        override fun shouldUseEngineDrivenAnimations() = false
        override fun asDataCaptureMode(): NativeDataCaptureMode = captureMode
        override fun isAttachedToContext() = context != null
        override fun registerExternalOcrBackend(backend: NativeExternalOcrBackend) = Unit

        @Synchronized
        fun process(frame: ImageFrame) {
            if (!enabled) return
            val codes = frame.barcodes().filter { it.data != null }.sortedWith(::readingOrder)
            val labels = settings.definitions.mapNotNull { capture(it, codes) }
            session.current = labels
            session.seq++
            if (labels.isEmpty()) return
            listeners.forEach { it.onSessionUpdated(this, session, frame.nativeFrameData) }
        }

        /** The label when each required field found a barcode of its own; null otherwise. */
        private fun capture(definition: Definition, codes: List<DecodedBarcode>): Label? {
            val used = mutableSetOf<DecodedBarcode>()
            val fields = mutableListOf<Field>()
            for (field in definition.fields) {
                val match = codes.asSequence().filter { it !in used }.mapNotNull { code -> field.valueOf(code)?.let { code to it } }.firstOrNull()
                if (match == null) {
                    if (field.optionalField) continue else return null
                }
                // A date is read from a code that may also fill a barcode field.
                if (field.kind != Kind.EXPIRY_DATE && field.kind != Kind.PACKING_DATE) used += match.first
                fields += Field(field, match.first, match.second)
            }
            return Label(definition.getName(), fields, ++trackingId, used.toList())
        }
    }
}
