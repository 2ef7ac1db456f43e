/*
 * Holds column settings read with kotlinx.serialization: each column has a name plus one kind of
 * content (a barcode value, a labelValue string or a list of parsed values), and ColumnSerializer
 * picks the matching data class from the keys of the JSON object.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Serializable(with = Column.ColumnSerializer::class)
sealed interface Column {
    val name: String

    @Serializable
    data class BarcodeValueColumn(
        override val name: String,
        val barcodeValue: BarcodeValue
    ) : Column

    @Serializable
    data class DorviFenColumn(
        override val name: String,
        val labelValue: String
    ) : Column

    @Serializable
    data class ParsedValuesColumn(
        override val name: String,
        val parsedValues: List<ParsedValue>
    ) : Column

    // Picks the concrete column type from the field present in the JSON object.
    object ColumnSerializer : JsonContentPolymorphicSerializer<Column>(Column::class) {
        /**
         * Keys are checked in this order, so an object holding both barcodeValue and parsedValues
         * becomes a BarcodeValueColumn, and one with none of the three keys throws
         * IllegalStateException.
         */
        override fun selectDeserializer(element: JsonElement) = when {
            "barcodeValue" in element.jsonObject -> Column.BarcodeValueColumn.serializer()
            "parsedValues" in element.jsonObject -> Column.ParsedValuesColumn.serializer()
            "labelValue" in element.jsonObject -> Column.DorviFenColumn.serializer()
            else -> throw IllegalStateException("Unknown item type")
        }
    }
}
