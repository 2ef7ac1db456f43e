/*
 * Gson model binding an event's "emoji" array to a list of strings, which stays null when the key
 * is absent.
 */
package co.quavinia.syremex.core.engine.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EventEmojis {
    @SerializedName("emoji")
    public ArrayList<String> emojis;
}
