/*
 * Gson model holding the "nwp" array of predicted next words, which callers read through
 * EngineEventsModel.getNextWords.
 */
package co.quavinia.syremex.core.engine.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EventNextWord {
    @SerializedName("nwp")
    public ArrayList<String> nextWordList;
}
