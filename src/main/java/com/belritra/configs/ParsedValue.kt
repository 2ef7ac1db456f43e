/*
 * Models a configured value that JSON decoding turns into one of two forms by looking at its
 * content: either raw transformation JSON or a typed parser with keys, value type and optional
 * timestamp options.
 */
package com.belritra.configs

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = ParsedValue.ParsedValueSerializer::class)

sealed interface ParsedValue {

    // Chooses the transformation form when "parserType" is "barcodeTransformations", else the parser form.
    object ParsedValueSerializer :
        JsonContentPolymorphicSerializer<ParsedValue>(ParsedValue::class) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ParsedValue> {
                // jsonObject throws if the element is not a JSON object, and a missing
                // "parserType" gives null, which falls to the parser form; for example,
                // "parserType": "regex" selects ParsedValueParser.
                val parserType = element.jsonObject["parserType"]?.jsonPrimitive?.content
                return if (parserType == "barcodeTransformations") {
                    ParsedValueTransformation.serializer()
                } else ParsedValueParser.serializer()
            }
        }

    /**
     * The transformations stay as an unparsed JsonElement, so their structure is not checked here.
     */
    @Serializable
    data class ParsedValueTransformation(
        val barcodeTransformations: JsonElement
    ) : ParsedValue

    /**
     * The internal constructor limits direct construction to this module; an absent valueType
     * decodes as AUTO and absent timestampOptions as null.
     */
    @Serializable
    data class ParsedValueParser internal constructor(
        val parserType: ParserType,
        val keys: String,
        val valueType: ValueType = ValueType.AUTO,
        val timestampOptions: TimestampOptions? = null
    ) : ParsedValue
}
