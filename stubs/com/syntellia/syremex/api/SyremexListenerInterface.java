// Stand-in for the keyboard engine SDK's listener (not published): the engine reports text,
// editor changes, suggestions and button presses through it, and keeps its preferences there.
package com.syntellia.syremex.api;

import com.syntellia.syremex.api.shared.DataCaptureEventPayload;

public abstract class SyremexListenerInterface {
    protected final Object owner;
    protected final boolean usePreferences;

    public SyremexListenerInterface(Object owner, boolean usePreferences) {
        this.owner = owner;
        this.usePreferences = usePreferences;
    }

    /**
     * Whether the engine's native library is loaded; the stand-in engine needs none.
     */
    public boolean isSyremexLibLoaded() {
        return true;
    }

    public abstract boolean getBoolean(String key, boolean defValue);
    public abstract int getInt(String key, int defValue);
    public abstract float getFloat(String key, float defValue);
    public abstract long getLong(String key, long defValue);
    public abstract String getString(String key, String defValue);
    public abstract boolean containsKey(String key);
    public abstract void putBoolean(String key, boolean value);
    public abstract void putInt(String key, int value);
    public abstract void putFloat(String key, float value);
    public abstract void putLong(String key, long value);
    public abstract void putString(String key, String value);
    public abstract void removeKey(String key);
    public abstract void onBeginPreferenceEdit();
    public abstract void onEndPreferenceEdit();

    public abstract FLEditorState onRequestEditorState();
    public abstract void onCommitText(String text);
    public abstract void onChangeSelection(int start, int end);
    public abstract void onBeginBatchEdit();
    public abstract void onEndBatchEdit();
    public abstract void onSetInputtingText(String txt, int newCursorPosition);
    public abstract void onSetConvertingText(String txt, int newCursorPosition);
    public abstract void onSetComposingText(String text, int newCursorPosition);
    public abstract void onSetComposingRegion(int start, int end);

    public abstract long onWillBeginDataCollectionStream();
    public abstract String onDidBeginDataCollectionStream(long streamId);
    public abstract void onAddBytesToDataCollectionStream(long streamId, byte[] data);
    public abstract void onEndDataCollectionStream(long streamId, boolean success, byte[] data, String message);
    public abstract void onDataCaptureEventOccurred(int eventType, DataCaptureEventPayload payload);

    public abstract void onUpdateKeyboardUI();
    public abstract void onReceiveSuggestions(String[] suggestions, int index, int type);
    public abstract void onReceiveSuggestions2D(String[][] suggestions);
    public abstract void onReceiveEmojiSuggestions(String[] runningSuggestions);
    public abstract void onSelectedSuggestionChanged(int index);
    public abstract void onReceiveCurrentWordPredictions(String[] words, int[] wordTypeIds);
    public abstract void onReceiveHighlightsSuggestions(String typedWord, String strPrediction);
    public abstract void onSpeak(String text, boolean queueAll);
    public abstract void onMessageReceived(int message, String data);
    public abstract void onReportCorrectionCounts(String text, int insertionSubstitutions, int exsertionSubstitutions,
            int insertions, int exsertions, int swaps, int partialSpaceInsertions, int partialSpaceExsertions);
    public abstract void onReportNoiseEstimation(String text, double firstValue, double secondValue);
    public abstract void onChangeKeyboardLayout(int layoutId);
    public abstract void onChangeButtonType(int oldType, int newType);
    public abstract void onLanguageButtonPress(boolean forward);
    public abstract void onDictionaryModified(int eventId, String str);
    public abstract boolean onButtonPressed(int buttonType, int keyboardId);
}
