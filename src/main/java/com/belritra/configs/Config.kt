/*
 * Models one configuration that Gson reads from and writes to JSON, with nested sections kept as
 * typed objects or raw JSON trees. Fields marked @Transient (enabled state, origin, its label and
 * the synchronized flag) are left out by a Gson that excludes transient fields, and the codec
 * picks its other Gson when deserializeTransient is true. ConfigCodec copies a config by writing
 * it to JSON and parsing it back. Every parse goes through deserialize, which assigns an id when
 * needed, applies non-null overrides and then calls applySettings to refresh the origin label.
 */
package com.belritra.configs

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bluetooth.BluetoothModeConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import config.section.AppProfiles
import config.section.ConfigVersion
import config.section.ScanOptions
import config.section.SystemScanTriggers
import resources.ResourceResolver
import java.util.UUID

class Config {
    enum class Origin {
        @SerializedName("file")
        FILE,
        @SerializedName("preset")
        PRESET,
        @SerializedName("cloud")
        CLOUD,
        @SerializedName("local")
        LOCAL
    }

    enum class EnabledDefault {
        @SerializedName("disabled")
        DISABLED,
        @SerializedName("enabled")
        ENABLED,
        @SerializedName("alwaysEnabled")
        ALWAYS_ENABLED
    }

    /**
     * Each constant carries a display name, and the SerializedName values, including literal
     * newline and tab characters, are the strings used in JSON.
     */
    enum class KeyPress(val representationName: String) {
        @SerializedName("tab")
        TAB("Tab"),

        @SerializedName("carriage_return")
        CARRIAGE_RETURN("Return"),

        @SerializedName("enter")
        ENTER("Enter"),

        @SerializedName("\n")
        NEWLINE("New line"),

        @SerializedName("nav_next")
        NAV_NEXT("Navigate next"),

        @SerializedName("text_enter")
        TEXT_ENTER("Text Enter"),

        @SerializedName("nav_previous")
        NAV_PREVIOUS("Navigate previous"),

        @SerializedName("action_go")
        ACTION_GO("Go"),

        @SerializedName("action_done")
        ACTION_DONE("Done"),

        @SerializedName("action_search")
        ACTION_SEARCH("Search"),

        @SerializedName("action_tab")
        ACTION_TAB("Action tab"),

        @SerializedName("text_tab")
        TEXT_TAB("Text tab"),

        @SerializedName("\t")
        TAB_CHAR("Tab Character");

        companion object {
            @JvmStatic
            fun entriesAsStrings(): List<String> = values().map { it.representationName }
        }
    }

    @SerializedName("configVersion")
    var configVersion: ConfigVersion? = null

    @SerializedName("wedge")
    var wedge: WedgeConfig? = null

    @SerializedName("labelScan")
    var labelScan: JsonObject? = null

    @SerializedName("bluetooth")
    var bluetooth: BluetoothModeConfig? = null

    @SerializedName("hiddenProperties")
    var hiddenProperties: JsonElement? = null

    @SerializedName("scanToFile")
    val scanToFile = JsonObject()

    @SerializedName("find")
    val find = ScanOptions()

    @SerializedName("count")
    val count = CountConfig()

    @SerializedName("systemScanTriggers")
    var systemScanTriggers = SystemScanTriggers()

    @SerializedName("appProfiles")
    val appProfiles = AppProfiles()

    /**
     * The value 0 marks a config without an id, which deserialize replaces with a random UUID; the
     * private setter limits changes to code inside Config, including ConfigCodec.
     */
    @SerializedName("id")
    var configId = "0"
        private set

    @SerializedName("rank")
    var rank: Long = System.currentTimeMillis()

    @SerializedName("name")
    val name = ObservableField<String>()

    @SerializedName("description")
    val description = ObservableField<String>()

    @SerializedName("version")
    val version = ObservableField<String>()

    @SerializedName("filePath")
    var filePath: String = ""
        private set

    @SerializedName("enabledDefault")
    val enabledDefault = ObservableField<EnabledDefault>(EnabledDefault.DISABLED)
    @Transient
    val enabled = ObservableBoolean(false)
    @Transient
    val origin = ObservableField(Origin.PRESET)
    @Transient
    val originLabel = ObservableField<String>()
    @Transient
    val synchronizedFlag = ObservableBoolean(false)

    /**
     * Refreshes originLabel from origin and, only when setDefaults is true, resets enabled from
     * enabledDefault; deserialize calls it with the default false, so that call never changes
     * enabled.
     */
    fun applySettings(
        setDefaults: Boolean = false
    ) {
        // A null origin falls to the else branch and leaves the label unchanged; for FILE the
        // label is the file path, which may be empty.
        when (origin.get()) {
            Origin.FILE -> {
                originLabel.set(filePath)
            }
            Origin.PRESET -> {
                originLabel.set("preset")
            }
            Origin.CLOUD -> {
                originLabel.set("cloud")
            }
            Origin.LOCAL -> {
                originLabel.set("local")
            }
            else -> {}
        }

        if (setDefaults) {
            // A null enabledDefault counts as DISABLED, while ENABLED and ALWAYS_ENABLED both set
            // enabled to true here.
            when (enabledDefault.get() ?: EnabledDefault.DISABLED) {
                EnabledDefault.DISABLED -> enabled.set(false)
                EnabledDefault.ENABLED, EnabledDefault.ALWAYS_ENABLED -> enabled.set(true)
            }
        }
    }

    /**
     * Parses JSON into Config objects and copies configs through JSON; each call chooses gson or
     * indiscriminateGson through deserializeTransient.
     */
    class ConfigCodec(
        private val resResolver: ResourceResolver,
        private val gson: Gson,
        private val indiscriminateGson: Gson
    ) {
        private fun selectGson(deserializeTransient: Boolean): Gson {
            return if (deserializeTransient) indiscriminateGson else gson
        }

        /**
         * Returns a new Config built by writing the source to JSON and parsing it back, so the
         * copy gets its own observable fields. Origin is overrideOrigin or the source's origin,
         * while the synchronized flag and file path are whatever the round trip carries.
         */
        fun serialize(
            config: Config,
            overrideId: String? = null,
            overrideOrigin: Origin? = null,
            deserializeTransient: Boolean = false
        ): Config {
            // Save a new copy.
            val json = selectGson(deserializeTransient).toJson(config)!!
            // A fresh UUID is made even when the JSON already holds an id, so a copy keeps the
            // source id only if the caller passes it as overrideId.
            val newId = overrideId ?: UUID.randomUUID().toString()
            return deserialize(
                json,
                newId,
                overrideOrigin ?: config.origin.get(),
                null,
                null,
                deserializeTransient
            )
        }

        fun deserialize(
            json: String,
            overrideId: String? = null,
            overrideOrigin: Origin? = null,
            overrideSynchronized: Boolean? = null,
            overrideFilePath: String? = null,
            deserializeTransient: Boolean = false
        ): Config {
            val newConfig = selectGson(deserializeTransient).fromJson(json, Config::class.java)
            // The id changes when the caller gives one or the parsed id is 0; for example, parsed
            // id 0 with no override gets a random UUID, while parsed id abc with no override stays
            // abc.
            if (overrideId != null || newConfig.configId == "0") {
                newConfig.configId = overrideId ?: UUID.randomUUID().toString()
            }
            // Each override takes effect only when non-null; otherwise the parsed or default value
            // stays.
            newConfig.origin.set(overrideOrigin ?: newConfig.origin.get())
            newConfig.synchronizedFlag.set(overrideSynchronized ?: newConfig.synchronizedFlag.get())
            newConfig.filePath = overrideFilePath ?: newConfig.filePath

            // Runs after the overrides so originLabel reflects the final origin and file path.
            newConfig.applySettings()
            return newConfig
        }

        // Load a preset config from a resource, with its origin set to preset
        fun loadPreset(resId: Int, overrideId: String?): Config {
            // Parses the resource text with deserializeTransient false and forces origin to
            // PRESET; the id is overrideId or, if the resource id is 0, a new UUID.
            return deserialize(resResolver.readText(resId), overrideId, Origin.PRESET, null, null, false)
        }
    }

    companion object
}
