/*
 * Gson model of the engine's highlight events, with each JSON key bound to one field that stays
 * null when the key is absent. getEmojis merges emoji lists from two event kinds, and getNextWords
 * exposes the predicted-word list.
 */
package co.quavinia.syremex.core.engine.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EngineEventsModel {
    @SerializedName("highlightEventNWP")
    public EventNextWord nextWordList;

    @SerializedName("highlightEventEmoji")
    public EventEmojis emojisList;

    @SerializedName("highlightEventKeywordMatch")
    public ArrayList<EventKeywordMatch> keywordMatches;

    @SerializedName("highlightEventNSP")
    public EventNextService nextServiceInfo;


    /**
     * Emoji-event entries come first, then those of the first keyword match only, with no
     * deduplication. For example, ["a"] plus a first match of ["b","c"] gives ["a","b","c"]. Never
     * null: the result is an empty list when nothing is present.
     */
    public ArrayList<String> getEmojis() {
        ArrayList<String> emojis = new ArrayList<>();

        if (emojisList != null && emojisList.emojis != null && emojisList.emojis.size() > 0) {
            emojis.addAll(emojisList.emojis);
        }

        if (keywordMatches != null && !keywordMatches.isEmpty()) {
            EventKeywordMatch keywordMatchItem = keywordMatches.get(0);

            if (keywordMatchItem.emojis != null && keywordMatchItem.emojis.size() > 0) {
                emojis.addAll(keywordMatchItem.emojis);
            }
        }
        return emojis;
    }

    /**
     * Returns the event's own list rather than a copy, so edits change this model. An absent list
     * and an empty one both give null.
     */
    public ArrayList<String> getNextWords() {
        if (nextWordList != null && nextWordList.nextWordList != null && nextWordList.nextWordList.size() > 0) {
            return nextWordList.nextWordList;
        }

        return null;
    }
}
