/*
 * Gson model of one keyword-match event: trigger, display text, an emoji list and a providers
 * object kept as raw JSON. Of these, EngineEventsModel reads only the emoji list.
 */
package co.quavinia.syremex.core.engine.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.ArrayList;

@Keep
public class EventKeywordMatch {
    @SerializedName("trigger_type")
    public String triggerType;

    @SerializedName("trigger_data")
    public String triggerData;

    @SerializedName("display_text")
    public String displayText;

    @SerializedName("emoji")
    public ArrayList<String> emojis;

    @SerializedName("providers")
    public JsonObject providers;
}
