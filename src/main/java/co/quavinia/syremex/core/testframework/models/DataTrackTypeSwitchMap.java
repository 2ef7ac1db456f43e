/*
 * Gives DataTrackModel.DataTrackType.Tap case 1 and Emoji case 2 at their ordinal slots, filled
 * once at class load. Unlisted constants keep 0.
 */
package co.quavinia.syremex.core.testframework.models;

/* Ordinal lookup table used by switch statements over DataTrackModel.DataTrackType. */
public abstract class DataTrackTypeSwitchMap {
    public static final int[] $SwitchMap$co$quavinia$syremex$core$testframework$models$DataTrackModel$DataTrackType;

    static {
        // If Tap or Emoji is missing at runtime, the caught NoSuchFieldError leaves that slot at 0
        // while the other constant still maps.
        int[] dataTrackTypeMap = new int[DataTrackModel.DataTrackType.values().length];
        try {
            dataTrackTypeMap[DataTrackModel.DataTrackType.Tap.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dataTrackTypeMap[DataTrackModel.DataTrackType.Emoji.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$quavinia$syremex$core$testframework$models$DataTrackModel$DataTrackType = dataTrackTypeMap;
    }
}
