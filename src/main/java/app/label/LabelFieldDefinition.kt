/*
 * Declares a label field as anything that exposes a native field definition, plus a base builder
 * that subclasses complete through buildField. addFieldToDefinition builds the field, appends it
 * to the owning LabelDefinition builder's fields, and returns that builder for chaining.
 */
package app.label

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition

interface LabelFieldDefinition {
    val nativeField: NativeLabelFieldDefinition

    abstract class Builder<BuilderType : Builder<BuilderType, FieldType>, FieldType : LabelFieldDefinition>(
        private val labelDefinitionBuilder: LabelDefinition.Builder?
    ) {
        /**
         * Defaults to false; isOptional reads the same value.
         */
        var optional: Boolean = false
        val isOptional: Boolean get() = optional
        protected val _properties: MutableMap<String, Any> = mutableMapOf()
        protected val properties: Map<String, Any> get() = _properties
        val patterns: Iterable<String> = emptyList()
        abstract fun buildField(name: String): FieldType

        fun addFieldToDefinition(name: String): LabelDefinition.Builder {
            // The field is built before the owning builder is checked.
            val field = buildField(name)
            val definitionBuilder = labelDefinitionBuilder
                ?: throw IllegalArgumentException("The parameter labelDefinitionBuilder of type LabelDefinitionBuilder must not be null.")
            definitionBuilder.fields.add(field)
            return definitionBuilder
        }
    }
}
