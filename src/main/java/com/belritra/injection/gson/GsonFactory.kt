/*
 * Builds Gson instances that convert observable data-binding holders, key bindings, regex patterns
 * and barcode transformations to and from compact JSON values. Both public functions start from
 * the same builder, which registers a serializer and a deserializer for each of nine types, so the
 * two Gson instances differ only in which field modifiers they skip. Generic holders are matched
 * by their full parameterized type through TypeToken, so ObservableField<String> and
 * ObservableField<Config.Origin> get different adapters. Pattern and BarcodeTransformations are
 * matched by class. Each call creates a fresh builder and a fresh Gson.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.belritra.configs.Config
import config.section.BarcodeTransformations
import config.section.KeyCode
import java.util.regex.Pattern

object GsonFactory {
    /**
     * Keeps Gson's default modifier exclusion, so both transient and static fields are skipped.
     */
    fun createGson(): Gson = createBuilder().create()

    /**
     * Calling excludeFieldsWithModifiers replaces Gson's default excluded set rather than adding
     * to it, which is why this instance still writes transient fields.
     */
    fun createLimitedGson(): Gson =
        createBuilder().also { builder ->
            // Only static fields are excluded, so transient fields are serialized too
            builder.excludeFieldsWithModifiers(8)
        }.create()

    /**
     * Every adapter targets a different type, so no registration shadows another and their order
     * has no effect.
     */
    private fun createBuilder(): GsonBuilder = GsonBuilder().apply {
        registerEnabledDefTypeAdapter(this)
        registerKeyPressTypeAdapter(this)
        registerOriginTypeAdapter(this)
        registerStringTypeAdapter(this)
        registerBooleanTypeAdapter(this)
        registerLongTypeAdapter(this)
        registerPatternTypeAdapter(this)
        registerTransformationTypeAdapter(this)
        registerKeyCodeAdapter(this)
    }

    private fun registerBooleanTypeAdapter(builder: GsonBuilder) {
        val observableBooleanType = object : TypeToken<ObservableBoolean>() {}.type
        // The serializer and deserializer are separate registrations for one type; Gson uses the
        // first when writing and the second when reading.
        builder.registerTypeAdapter(observableBooleanType, ObservableBooleanSerializer())
        builder.registerTypeAdapter(observableBooleanType, ObservableBooleanDeserializer())
    }

    private fun registerEnabledDefTypeAdapter(builder: GsonBuilder) {
        // The generic argument is part of the match, so a field declared as a raw ObservableField
        // or with another argument does not use these adapters.
        val observableEnabledDefType = object : TypeToken<ObservableField<Config.EnabledDefault>>() {}.type
        builder.registerTypeAdapter(observableEnabledDefType, ObservableEnabledDefDeserializer())
        builder.registerTypeAdapter(observableEnabledDefType, ObservableEnabledDefSerializer())
    }

    private fun registerKeyCodeAdapter(builder: GsonBuilder) {
        // KeyCode is not wrapped in a holder. Reads accept a name or an integer, and writes emit
        // the code's text.
        val keyCodeType = object : TypeToken<KeyCode>() {}.type
        builder.registerTypeAdapter(keyCodeType, ObservableKeyCodeSerializer())
        builder.registerTypeAdapter(keyCodeType, ObservableKeyCodeDeserializer())
    }

    private fun registerKeyPressTypeAdapter(builder: GsonBuilder) {
        val observableKeyPressType = object : TypeToken<ObservableField<Config.KeyPress>>() {}.type
        builder.registerTypeAdapter(observableKeyPressType, ObservableKeyPressSerializer())
        builder.registerTypeAdapter(observableKeyPressType, ObservableKeyPressDeserializer())
    }

    private fun registerLongTypeAdapter(builder: GsonBuilder) {
        val observableLongType = object : TypeToken<ObservableLong>() {}.type
        builder.registerTypeAdapter(observableLongType, ObservableLongSerializer())
        builder.registerTypeAdapter(observableLongType, ObservableLongDeserializer())
    }

    private fun registerOriginTypeAdapter(builder: GsonBuilder) {
        val observableOriginType = object : TypeToken<ObservableField<Config.Origin>>() {}.type
        builder.registerTypeAdapter(observableOriginType, ObservableOriginSerializer())
        builder.registerTypeAdapter(observableOriginType, ObservableOriginDeserializer())
    }

    private fun registerPatternTypeAdapter(builder: GsonBuilder) {
        builder.registerTypeAdapter(Pattern::class.java, PatternSerializer())
        builder.registerTypeAdapter(Pattern::class.java, PatternDeserializer())
    }

    private fun registerStringTypeAdapter(builder: GsonBuilder) {
        val observableStringType = object : TypeToken<ObservableField<String>>() {}.type
        builder.registerTypeAdapter(observableStringType, ObservableStringSerializer())
        builder.registerTypeAdapter(observableStringType, ObservableStringDeserializer())
    }

    private fun registerTransformationTypeAdapter(builder: GsonBuilder) {
        // BarcodeTransformations carries raw JSON text, and these adapters move that text in and
        // out as a nested JSON tree.
        builder.registerTypeAdapter(BarcodeTransformations::class.java, TransformationSerializer())
        builder.registerTypeAdapter(BarcodeTransformations::class.java, TransformationDeserializer())
    }
}
