/*
 * Declares the rule types that are decoded from JSON by checking which keys an object has, with no
 * type discriminator field.
 */
package com.belritra.configs

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Serializable(with = Rule.RuleSerializer::class)
sealed interface Rule {
    @Serializable
    data class DateComparisonType(
        val dateComparison: DateComparison
    ) : Rule

    object RuleSerializer : JsonContentPolymorphicSerializer<Rule>(Rule::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Rule> {
            return when {
                // A present dateComparison key, even one set to JSON null, selects this subtype;
                // non-object input throws from jsonObject, and any other object fails through
                // error.
                element.jsonObject["dateComparison"] != null -> DateComparisonType.serializer()
                else -> error("Unknown item type")
            }
        }
    }
}
