/*
 * Gson model of a next-service event: trigger and display text, plus a nested object with one
 * optional entry per provider key. Each entry carries a search term and a category.
 */
package co.quavinia.syremex.core.engine.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class EventNextService {
    @SerializedName("trigger_data")
    public String triggerData;

    @SerializedName("display_text")
    public String displayText;

    @SerializedName("nsp")
    public NextService nextService;


    public class NextService {
        @SerializedName("skyscanner")
        public SkyscannerNspData skyscanner;

        @SerializedName("media")
        public MediaNspData media;

        @SerializedName("yelp")
        public YelpNspData yelp;


        /**
         * All three provider classes read the same two JSON keys, search_term and category. A
         * provider field stays null when its key is missing from the nsp object.
         */
        public class YelpNspData {
            @SerializedName("search_term")
            public String term;

            @SerializedName("category")
            public String category;
        }

        public class SkyscannerNspData {
            @SerializedName("search_term")
            public String term;

            @SerializedName("category")
            public String category;
        }

        public class MediaNspData {
            @SerializedName("search_term")
            public String term;

            @SerializedName("category")
            public String category;
        }
    }
}
