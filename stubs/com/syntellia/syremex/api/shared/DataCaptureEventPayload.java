// Stand-in for the keyboard engine SDK's data-capture payload (not published): the kinds of key,
// key area and word correction the engine reports.
package com.syntellia.syremex.api.shared;

public class DataCaptureEventPayload {
    public DataCaptureKeyStrokeEventPayload keyStrokeEventData;
    public DataCaptureDeleteEventPayload deleteEventData;
    public DataCaptureKeyPlaneEventPayload keyPlaneEventData;
    public DataCaptureWordEventPayload wordEventData;
    public DataCaptureSwipeEventPayload swipeEventData;
    public DataCaptureSessionUpdateEventPayload sessionUpdateEventData;
    public DataCaptureStressUpdateEventPayload stressUpdateEventData;

    public enum FLKeyArea {
        KeyArea_QWASZ, KeyArea_ERDFXC, KeyArea_TYGV, KeyArea_UIHJBN, KeyArea_OPKLM, KeyArea_SuggestionBar
    }

    public enum FLKeyType {
        KeyTypeAlphanumeric, KeyTypeSymbolOrPunctuation, KeyTypeSpaceBar, KeyTypeBackspace, KeyTypeEnter,
        KeyTypeShift, KeyTypeAutomaticShift, KeyTypeAutomaticNumber, KeyTypeModifierKey, KeyTypeEmoji,
        KeyTypeTopBarPrediction, KeyTypeTopBarSuggestion
    }

    public enum FLScoredWordCorrectionType {
        FLScoredWordCorrectionTypeEliminated, FLScoredWordCorrectionTypeMissedSpace,
        FLScoredWordCorrectionTypeMissingTap, FLScoredWordCorrectionTypeMistypedSpace,
        FLScoredWordCorrectionTypeTransposition
    }
}
