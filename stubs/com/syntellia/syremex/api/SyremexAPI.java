// Stand-in for the keyboard engine SDK's SyremexAPI (not published; the real one is a native
// library with language packs). It lays out a QWERTY keyboard with number and symbol planes over
// the platform keyboard size, hit-tests taps against it and reports the result through the
// listener: a letter tap commits the key's text, shift and the plane keys switch planes, delete
// goes to the host as backspace messages (a swipe left: the word before the cursor), enter as a
// button press and then composing text "\n", a swipe right as a space, a trace as its letters.
// Suggestions are the typed word followed by the words it starts (the user's words, the words
// typed before and a few common words); the top bar's predictions are the same words, with an
// emoji the word names, and after a word the words that followed it before (next word). With
// voice feedback on, each finished word is read aloud.
package com.syntellia.syremex.api;

import com.syntellia.syremex.api.shared.FileDescriptorData;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyremexAPI {

    // Button types as the keyboard core reads them.
    static final int TYPE_CHARACTER = 1;
    static final int TYPE_SHIFT_OFF = 2;
    static final int TYPE_ENTER = 3;
    static final int TYPE_SPACE = 5;
    static final int TYPE_DELETE = 6;
    static final int TYPE_TO_SYMBOLS = 8;
    static final int TYPE_TO_LETTERS = 12;
    static final int TYPE_MAGIC = 13;
    static final int TYPE_PUNCTUATION = 14;
    static final int TYPE_TO_NUMBERS = 15;
    static final int TYPE_SHIFT_ON = 22;
    static final int TYPE_CAPS_LOCK = 23;

    static final int LOWER = FLEnums.FLKeyboardID.FLKeyboardID_QWERTY_LOWER.ordinal();
    static final int UPPER = FLEnums.FLKeyboardID.FLKeyboardID_QWERTY_UPPER.ordinal();
    static final int NUMBERS = FLEnums.FLKeyboardID.FLKeyboardID_NUMBERS.ordinal();
    static final int SYMBOLS = FLEnums.FLKeyboardID.FLKeyboardID_SYMBOLS.ordinal();
    static final int TEMP = FLEnums.FLKeyboardID.FLKeyboardID_TEMP.ordinal();

    public static class JetFileMetaData {
        private final String version;
        private final String defaultKeyboard;
        private final String[] keyboardNames;

        JetFileMetaData(String version, String defaultKeyboard, String[] keyboardNames) {
            this.version = version;
            this.defaultKeyboard = defaultKeyboard;
            this.keyboardNames = keyboardNames;
        }

        public String getVersion() { return version; }
        public String getDefaultKeyboard() { return defaultKeyboard; }
        public String[] getKeyboardNames() { return keyboardNames; }
    }

    /**
     * A language pack is valid when it is a readable, non-empty file.
     */
    public static boolean isValidLanguagePack(String path) {
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * The pack's name gives its layout ("en-US_QWERTY.jet" gives QWERTY); its size stands in for
     * its version.
     */
    public static JetFileMetaData getJetFileMetaData(FileDescriptorData data) throws IOException {
        long length = data.length;
        String layout = "QWERTY";
        if (data.path != null) {
            File file = new File(data.path);
            if (!file.isFile()) throw new IOException("No language pack at " + data.path);
            length = file.length();
            String name = file.getName();
            int underscore = name.lastIndexOf('_');
            int dot = name.lastIndexOf('.');
            if (underscore >= 0 && dot > underscore + 1) layout = name.substring(underscore + 1, dot);
        }
        return new JetFileMetaData("1." + Math.max(length, 0), layout, new String[]{layout});
    }

    private final SyremexListenerInterface listener;
    private final FLUserWordManager wordManager;
    private final String layoutName;
    private final Map<String, Object> settings = new HashMap<>();
    private final Map<String, String> shortcuts = new LinkedHashMap<>();
    private final Set<String> flaggedWords = new HashSet<>();
    private final Map<Integer, List<FLKey>> keyboards = new HashMap<>();
    private final List<FLKey> swipePath = new ArrayList<>();
    private final StringBuilder currentWord = new StringBuilder();
    private final List<String> typedWords = new ArrayList<>();
    private final Map<String, List<String>> nextWords = new HashMap<>();
    private String previousWord = "";
    private List<String> suggestions = new ArrayList<>();
    private int selectedSuggestion;
    private float keyboardWidth;
    private float keyboardHeight;
    private int activeKeyboard = LOWER;
    private int capitalizationMode;
    private boolean capsLock;
    private boolean disposed;
    private boolean typing;
    private String sessionId;
    private int sessionCharacters;
    private long streamId = -1;

    public SyremexAPI(SyremexListenerInterface listener, FLUserWordManager wordManager, FileDescriptor fd,
            long offset, long length, String layout, String downloadPath, String settingsJson, String bundlePath) {
        this(listener, wordManager, layout);
    }

    public SyremexAPI(SyremexListenerInterface listener, FLUserWordManager wordManager, String path,
            String layout, String downloadPath, String settingsJson, String bundlePath) {
        this(listener, wordManager, layout);
    }

    private SyremexAPI(SyremexListenerInterface listener, FLUserWordManager wordManager, String layout) {
        this.listener = listener;
        this.wordManager = wordManager;
        this.layoutName = layout != null ? layout : "QWERTY";
        buildLayouts();
    }

    // Layout

    public void setPlatformKeyboardSize(float width, float height) {
        keyboardWidth = width;
        keyboardHeight = height;
        buildLayouts();
    }

    private void buildLayouts() {
        keyboards.put(LOWER, letters(false));
        keyboards.put(UPPER, letters(true));
        keyboards.put(NUMBERS, plane(NUMBERS, "1234567890", "@#$_&-+()/", "*\"':;!?", TYPE_TO_SYMBOLS, "#+="));
        keyboards.put(SYMBOLS, plane(SYMBOLS, "~`|•√π÷×¶∆", "£€¥^°={}\\%", "©®™✓[]<>", TYPE_TO_NUMBERS, "123"));
        if (!keyboards.containsKey(TEMP)) keyboards.put(TEMP, new ArrayList<>());
    }

    private List<FLKey> letters(boolean upper) {
        int id = upper ? UPPER : LOWER;
        List<FLKey> keys = new ArrayList<>();
        String[] rows = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
        row(keys, id, 0, 0f, rows[0], upper, TYPE_CHARACTER);
        row(keys, id, 1, 0.5f, rows[1], upper, TYPE_CHARACTER);
        int shiftType = !upper ? TYPE_SHIFT_OFF : capsLock ? TYPE_CAPS_LOCK : TYPE_SHIFT_ON;
        key(keys, id, 2, 0f, 1.5f, "⇧", shiftType);
        row(keys, id, 2, 1.5f, rows[2], upper, TYPE_CHARACTER);
        key(keys, id, 2, 8.5f, 1.5f, "⌫", TYPE_DELETE);
        bottomRow(keys, id, TYPE_TO_NUMBERS, "123");
        return keys;
    }

    private List<FLKey> plane(int id, String first, String second, String third, int toggleType, String toggleLabel) {
        List<FLKey> keys = new ArrayList<>();
        row(keys, id, 0, 0f, first, false, id == NUMBERS ? TYPE_CHARACTER : TYPE_PUNCTUATION);
        row(keys, id, 1, 0f, second, false, TYPE_PUNCTUATION);
        key(keys, id, 2, 0f, 1.5f, toggleLabel, toggleType);
        row(keys, id, 2, 1.5f, third, false, TYPE_PUNCTUATION);
        key(keys, id, 2, 8.5f, 1.5f, "⌫", TYPE_DELETE);
        bottomRow(keys, id, TYPE_TO_LETTERS, "ABC");
        return keys;
    }

    private void bottomRow(List<FLKey> keys, int id, int toggleType, String toggleLabel) {
        key(keys, id, 3, 0f, 1.5f, toggleLabel, toggleType);
        key(keys, id, 3, 1.5f, 1f, "☺", TYPE_MAGIC);
        key(keys, id, 3, 2.5f, 1f, ",", TYPE_PUNCTUATION);
        key(keys, id, 3, 3.5f, 4f, " ", TYPE_SPACE);
        key(keys, id, 3, 7.5f, 1f, ".", TYPE_PUNCTUATION);
        key(keys, id, 3, 8.5f, 1.5f, "⏎", TYPE_ENTER);
    }

    private void row(List<FLKey> keys, int id, int row, float start, String labels, boolean upper, int type) {
        int index = 0;
        for (int offset = 0; offset < labels.length(); ) {
            int codePoint = labels.codePointAt(offset);
            String label = new String(Character.toChars(codePoint));
            key(keys, id, row, start + index, 1f, upper ? label.toUpperCase() : label, type);
            offset += Character.charCount(codePoint);
            index++;
        }
    }

    private void key(List<FLKey> keys, int id, int row, float startUnit, float units, String label, int type) {
        float unit = keyboardWidth / 10f;
        float rowHeight = keyboardHeight / 4f;
        keys.add(new FLKey(new String[]{label}, type, (startUnit + units / 2f) * unit, (row + 0.5f) * rowHeight,
                units * unit, rowHeight, keys.size(), id));
    }

    /**
     * Keyboard ids without a plane of their own use the nearest one.
     */
    private int planeFor(int keyboardId) {
        if (keyboards.containsKey(keyboardId)) return keyboardId;
        FLEnums.FLKeyboardID[] ids = FLEnums.FLKeyboardID.values();
        if (keyboardId < 0 || keyboardId >= ids.length) return LOWER;
        String name = ids[keyboardId].name();
        if (name.endsWith("_UPPER") || name.startsWith("FLKeyboardID_SHIFT")) return UPPER;
        if (name.endsWith("_SYMBOLS")) return SYMBOLS;
        if (name.contains("NUMBER") || name.contains("PHONE")) return NUMBERS;
        return LOWER;
    }

    public FLKey[] getButtonsForKeyboard(int keyboardId) {
        List<FLKey> keys = keyboards.get(planeFor(keyboardId));
        return keys.toArray(new FLKey[0]);
    }

    public int getRowCount(int keyboardId) {
        return planeFor(keyboardId) == TEMP ? 1 : 4;
    }

    public int getActiveKeyboardID() { return activeKeyboard; }

    /**
     * A language uses capitals when its upper-case plane shows other labels than its lower-case one.
     */
    public boolean doesLangUseCaps() {
        List<FLKey> lower = keyboards.get(LOWER);
        List<FLKey> upper = keyboards.get(UPPER);
        for (int i = 0; i < lower.size() && i < upper.size(); i++) {
            if (!lower.get(i).labels[0].equals(upper.get(i).labels[0])) return true;
        }
        return false;
    }

    public String getCurrentKeyboardLayoutName() { return layoutName; }

    public void setActiveKeyboard(int keyboardId, boolean temporary) {
        activeKeyboard = keyboardId;
        if (planeFor(keyboardId) != UPPER) capsLock = false;
    }

    private void switchTo(int keyboardId) {
        setActiveKeyboard(keyboardId, false);
        buildLayouts();
        listener.onChangeKeyboardLayout(keyboardId);
    }

    public boolean createTemporaryKeyboard(float x, float y, String[] labels, TempKeyboardOptions options) {
        List<FLKey> keys = new ArrayList<>();
        float width = keyboardWidth / 10f;
        float height = keyboardHeight / 4f;
        float rowY = options != null && options.showOnSameRow ? y : y - height;
        if (options != null) rowY += options.verticalOffset * height;
        float left = x - labels.length * width / 2f;
        for (String label : labels) {
            keys.add(new FLKey(new String[]{label}, TYPE_CHARACTER, left + width * (keys.size() + 0.5f), rowY,
                    width, height, keys.size(), TEMP));
        }
        keyboards.put(TEMP, keys);
        return !keys.isEmpty();
    }

    public String[] getLongPressOptsForButton(int buttonType) {
        switch (buttonType) {
            case TYPE_PUNCTUATION: return new String[]{",", ".", "?", "!", "'", "\"", ":", ";"};
            case TYPE_SPACE: return new String[]{"\t"};
            default: return new String[0];
        }
    }

    private FLKey keyAt(float x, float y) {
        for (FLKey key : keyboards.get(planeFor(activeKeyboard))) {
            if (key.contains(x, y)) return key;
        }
        return null;
    }

    // Taps

    public void sendTap(float x1, float y1, float x2, float y2, long duration) {
        FLKey key = keyAt(x1, y1);
        if (key == null) return;
        String label = key.labels != null && key.labels.length > 0 ? key.labels[0] : "";
        switch (key.buttonType) {
            case TYPE_SHIFT_OFF:
                switchTo(UPPER);
                break;
            case TYPE_SHIFT_ON:
                capsLock = true;
                buildLayouts();
                listener.onUpdateKeyboardUI();
                break;
            case TYPE_CAPS_LOCK:
                switchTo(LOWER);
                break;
            case TYPE_TO_NUMBERS:
                switchTo(NUMBERS);
                break;
            case TYPE_TO_SYMBOLS:
                switchTo(SYMBOLS);
                break;
            case TYPE_TO_LETTERS:
                switchTo(LOWER);
                break;
            case TYPE_DELETE:
                backspace(1f);
                break;
            case TYPE_ENTER:
                if (!listener.onButtonPressed(TYPE_ENTER, activeKeyboard)) newLine();
                break;
            case TYPE_MAGIC:
                listener.onButtonPressed(TYPE_MAGIC, activeKeyboard);
                break;
            case TYPE_SPACE:
                commit(" ");
                break;
            default:
                commit(label);
        }
    }

    /**
     * Commits text. A space or punctuation ends the current word, expanding it when it is a
     * shortcut; a single uppercase letter drops back to lower case unless caps lock is on.
     */
    private void commit(String text) {
        boolean endsWord = text.isEmpty() || !Character.isLetterOrDigit(text.codePointAt(0));
        if (endsWord) expandShortcut();
        listener.onCommitText(text);
        sessionCharacters += text.length();
        if (endsWord) {
            learn(currentWord.toString());
            currentWord.setLength(0);
        } else {
            currentWord.append(text);
        }
        updateSuggestions();
        if (planeFor(activeKeyboard) == UPPER && !capsLock && !endsWord) switchTo(LOWER);
        listener.onUpdateKeyboardUI();
    }

    /**
     * Enter ends the word and goes to the host as composing text "\n", which the host turns into
     * a new line or the field's action.
     */
    private void newLine() {
        expandShortcut();
        learn(currentWord.toString());
        currentWord.setLength(0);
        listener.onSetComposingText("\n", 1);
        sessionCharacters++;
        updateSuggestions();
        listener.onUpdateKeyboardUI();
    }

    private void expandShortcut() {
        String phrase = shortcuts.get(currentWord.toString());
        if (phrase == null) return;
        FLEditorState state = listener.onRequestEditorState();
        int end = state.getSelectionStart();
        listener.onBeginBatchEdit();
        listener.onSetComposingRegion(Math.max(0, end - currentWord.length()), end);
        listener.onCommitText(phrase);
        listener.onEndBatchEdit();
    }

    private void updateSuggestions() {
        List<String> list = new ArrayList<>();
        String word = currentWord.toString();
        if (!word.isEmpty() && !flaggedWords.contains(word.toLowerCase())) list.add(word);
        List<String> completions = completions(word);
        list.addAll(completions);
        suggestions = list;
        selectedSuggestion = 0;
        listener.onReceiveSuggestions(list.toArray(new String[0]), 0, (list.isEmpty()
                ? FLEnums.FLSuggestionsType.FLSuggestionsType_CLEAR_SUGGESTIONS
                : FLEnums.FLSuggestionsType.FLSuggestionsType_WORDS).ordinal());
        predict(word, completions);
    }

    // Predictions

    private static final String COMMON_WORDS = "the and that have for not with you this but from they say she will one "
            + "all would there their what about which when make can like time just know take people into year your good "
            + "some could them see other than then now look only come over think also back after use two how our work "
            + "first well way even new want because any these give day most hello help here thanks today tomorrow please "
            + "great love happy home meeting morning";
    private static final String[] EMOJI_NAMES = {"love", "\u2764", "happy", "\uD83D\uDE00", "sad", "\uD83D\uDE22",
            "ok", "\uD83D\uDC4C", "thanks", "\uD83D\uDE4F", "party", "\uD83C\uDF89", "coffee", "\u2615",
            "pizza", "\uD83C\uDF55", "cat", "\uD83D\uDC31", "dog", "\uD83D\uDC36"};

    /**
     * Up to three words that [word] starts, in its case: the user's words, then the words typed
     * before (the latest first), then common words.
     */
    private List<String> completions(String word) {
        List<String> list = new ArrayList<>();
        if (word.isEmpty()) return list;
        List<String> candidates = new ArrayList<>(wordManager.words);
        for (int i = typedWords.size() - 1; i >= 0; i--) candidates.add(typedWords.get(i));
        for (String common : COMMON_WORDS.split(" ")) candidates.add(common);
        boolean capital = Character.isUpperCase(word.codePointAt(0));
        for (String candidate : candidates) {
            if (list.size() == 3) break;
            if (candidate.length() <= word.length() || !candidate.toLowerCase().startsWith(word.toLowerCase())) continue;
            if (flaggedWords.contains(candidate.toLowerCase())) continue;
            String shown = capital ? candidate.substring(0, 1).toUpperCase() + candidate.substring(1) : candidate;
            if (!list.contains(shown)) list.add(shown);
        }
        return list;
    }

    private static String emojiFor(String word) {
        for (int i = 0; i < EMOJI_NAMES.length; i += 2) {
            if (EMOJI_NAMES[i].equalsIgnoreCase(word)) return EMOJI_NAMES[i + 1];
        }
        return null;
    }

    /**
     * While a word is typed: the word itself, the words it starts and the emoji it names. Between
     * words: the words that followed the last word before, and the emoji it names.
     */
    private void predict(String word, List<String> completions) {
        if (!word.isEmpty()) {
            List<String> words = new ArrayList<>();
            List<Integer> types = new ArrayList<>();
            words.add(word);
            types.add(1);
            for (String completion : completions) {
                words.add(completion);
                types.add(0);
            }
            String emoji = emojiFor(word);
            if (emoji != null) {
                words.add(emoji);
                types.add(3);
            }
            int[] typeIds = new int[types.size()];
            for (int i = 0; i < typeIds.length; i++) typeIds[i] = types.get(i);
            listener.onReceiveCurrentWordPredictions(words.toArray(new String[0]), typeIds);
            return;
        }
        StringBuilder json = new StringBuilder("{\"highlightEventNWP\":{\"nwp\":[");
        List<String> next = nextWords.getOrDefault(previousWord, new ArrayList<>());
        for (int i = 0; i < next.size() && i < 3; i++) {
            json.append(i > 0 ? "," : "").append('"').append(next.get(i).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        json.append("]}");
        String emoji = emojiFor(previousWord);
        if (emoji != null) json.append(",\"highlightEventEmoji\":{\"emoji\":[\"").append(emoji).append("\"]}");
        listener.onReceiveHighlightsSuggestions(previousWord, json.append('}').toString());
    }

    /**
     * A finished word is remembered, as a word that followed the one before it, and read aloud
     * when voice feedback is on.
     */
    private void learn(String word) {
        if (word.isEmpty()) return;
        typedWords.remove(word);
        typedWords.add(word);
        if (!previousWord.isEmpty()) {
            List<String> followers = nextWords.computeIfAbsent(previousWord, key -> new ArrayList<>());
            followers.remove(word);
            followers.add(0, word);
        }
        previousWord = word.toLowerCase();
        if (Boolean.TRUE.equals(settings.get("voiceFeedback"))) listener.onSpeak(word, false);
    }

    public void sendCharacter(String text) { commit(text); }

    public void sendCharacterWithParams(String text, int duration, float x1, float y1, float x2, float y2,
            float centerX, float centerY, float width, float height) {
        commit(text);
    }

    public void sendCharacterEmoji(String emoji) { commit(emoji); }

    public void sendCharacterEmojiWithParams(String emoji, int duration, float x1, float y1, float x2, float y2,
            float centerX, float centerY, float width, float height, float offsetX, float offsetY) {
        commit(emoji);
    }

    /**
     * A tap the host handled itself (an action key); the engine only counts it.
     */
    public void sendTapAction(String label, int action, int duration, float x1, float y1, float x2, float y2,
            float centerX, float centerY, float width, float height) {
        sessionCharacters++;
    }

    public void sendNextWordPredictionCandidate(String word, float x1, float y1, float x2, float y2,
            float centerX, float centerY, float width, float height, int duration) {
        FLEditorState state = listener.onRequestEditorState();
        int end = state.getSelectionStart();
        listener.onBeginBatchEdit();
        listener.onSetComposingRegion(Math.max(0, end - currentWord.length()), end);
        listener.onCommitText(word + " ");
        listener.onEndBatchEdit();
        currentWord.setLength(0);
        learn(word);
        updateSuggestions();
    }

    public void sendCharacterRotation(String text) {
        listener.onSetComposingText(text, 1);
    }

    public void sendCharacterRotationCommit(String text) {
        commit(text);
    }

    /**
     * A tap on delete (length 1) removes one character; a swipe (its span as length) removes the
     * word before the cursor with the spaces after it. Each character goes to the host as one
     * backspace message.
     */
    public void backspace(float length) {
        int count = 1;
        if (length > 1f) {
            FLEditorState state = listener.onRequestEditorState();
            String before = state.getText().substring(0, Math.min(state.getSelectionStart(), state.getText().length()));
            int start = before.length();
            while (start > 0 && Character.isWhitespace(before.charAt(start - 1))) start--;
            while (start > 0 && !Character.isWhitespace(before.charAt(start - 1))) start--;
            count = Math.max(1, before.length() - start);
        }
        for (int i = 0; i < count; i++) {
            if (currentWord.length() > 0) currentWord.setLength(currentWord.length() - 1);
            listener.onMessageReceived(FLEnums.FLMessageType.FLBackspacePressedMessage.ordinal(), null);
        }
        updateSuggestions();
    }

    public void swipeRight() { commit(" "); }

    public void hackSwipeLeftOnPunc() { backspace(1f); }

    public void hackSwipeRightOnPunc() { commit(" "); }

    public void nextSuggestion() { selectSuggestion(selectedSuggestion + 1); }

    public void previousSuggestion() { selectSuggestion(selectedSuggestion - 1); }

    private void selectSuggestion(int index) {
        if (suggestions.isEmpty()) return;
        selectedSuggestion = Math.floorMod(index, suggestions.size());
        listener.onSelectedSuggestionChanged(selectedSuggestion);
    }

    /**
     * A horizontal swipe that starts on the spacebar switches language; other swipes are left to
     * the host.
     */
    public boolean onSwipe(float x1, float y1, float x2, float y2, float angle) {
        FLKey key = keyAt(x1, y1);
        boolean horizontal = Math.abs(x2 - x1) > Math.abs(y2 - y1);
        if (key != null && key.buttonType == TYPE_SPACE && horizontal) {
            listener.onLanguageButtonPress(x2 > x1);
            return true;
        }
        return false;
    }

    public boolean swipeModelAvailable(String layout) { return layoutName.equals(layout); }

    public void onSwipeTypePoint(float x, float y) {
        FLKey key = keyAt(x, y);
        if (key != null && key.buttonType == TYPE_CHARACTER
                && (swipePath.isEmpty() || swipePath.get(swipePath.size() - 1) != key)) {
            swipePath.add(key);
        }
    }

    /**
     * The traced letters form the word.
     */
    public void onEndSwipeTypeStream() {
        StringBuilder word = new StringBuilder();
        for (FLKey key : swipePath) word.append(key.labels[0]);
        swipePath.clear();
        if (word.length() == 0) return;
        for (int i = 0; i < word.length(); i++) commit(String.valueOf(word.charAt(i)));
        commit(" ");
    }

    // Editor and session

    /**
     * The word being typed ends unless the cursor is still right after it (the field reporting the
     * engine's own typing).
     */
    public void cursorSelectionChanged(int start, int end) {
        FLEditorState state = listener.onRequestEditorState();
        String text = state != null && state.getText() != null ? state.getText() : "";
        String word = currentWord.toString();
        if (start != end || start < word.length() || start > text.length() || !text.startsWith(word, start - word.length())) {
            currentWord.setLength(0);
        }
    }

    /**
     * A new session starts on the plane the host last chose, which the host is told to show.
     */
    public void startTypingSessionWithExtra(boolean extra, int fieldAction, int keyboardSize, int layout, int alpha) {
        typing = true;
        currentWord.setLength(0);
        previousWord = "";
        listener.onChangeKeyboardLayout(activeKeyboard);
    }

    public void endTypingSession() { typing = false; }

    public void startOpenKeyboard(String packageName) { listener.onUpdateKeyboardUI(); }

    public void finishCloseKeyboard() { swipePath.clear(); }

    public void startSession(String id) {
        sessionId = id;
        sessionCharacters = 0;
    }

    public String endSession() {
        String summary = sessionId == null ? null : sessionId + ":" + sessionCharacters;
        sessionId = null;
        return summary;
    }

    public void dispose() {
        disposed = true;
        keyboards.clear();
    }

    public boolean isDisposed() { return disposed; }

    // Settings

    public void setSettings(String[] keys, Object[] values) {
        for (int i = 0; i < keys.length && i < values.length; i++) settings.put(keys[i], values[i]);
    }

    public void setTextFieldType(int type) { settings.put("textFieldType", type); }
    public void setPunctuationSpaceMode(int mode) { settings.put("punctuationSpaceMode", mode); }
    public void setCorrectionMode(int mode) { settings.put("correctionMode", mode); }
    public void setFieldAction(int action) { settings.put("fieldAction", action); }
    public void setIsCollectingData(boolean collecting) { settings.put("collectingData", collecting); }
    public void setIsTracking(boolean tracking) { settings.put("tracking", tracking); }
    public void setUpdateNoiseEstimation(boolean update) { settings.put("noiseEstimation", update); }
    public void setVoiceFeedback(boolean enabled) { settings.put("voiceFeedback", enabled); }
    public void setIsMicEnabled(boolean enabled) { settings.put("micEnabled", enabled); }
    public void setIsStoringGenericData(boolean storing, String configurationJson) {
        settings.put("storingGenericData", storing);
        settings.put("genericDataConfiguration", configurationJson);
    }

    /**
     * CAP_ALL turns caps lock on; the other modes take effect at the next shift.
     */
    public void setCapitalizationMode(int mode) {
        capitalizationMode = mode;
        capsLock = mode == FLEnums.FLCapitalizationMode.FLCapitalizationMode_CAP_ALL.ordinal();
        if (capsLock) activeKeyboard = UPPER;
        buildLayouts();
    }

    public int getCapitalizationMode() { return capitalizationMode; }

    // Data collection

    public void startDataCollectionStream() {
        streamId = listener.onWillBeginDataCollectionStream();
        listener.onDidBeginDataCollectionStream(streamId);
    }

    public void endCurrentDataCollectionStream(String message) {
        if (streamId < 0) return;
        listener.onEndDataCollectionStream(streamId, true, null, message);
        streamId = -1;
    }

    /**
     * Where the emoji panel drew each emoji, kept for data capture.
     */
    public void trackEmojiLayout(String[] emojis, float[] centersX, float[] centersY, float width, float height) {
        settings.put("emojiLayout", emojis.length);
    }

    // Dictionary

    public void addWordShortcuts(Shortcut[] list) {
        for (Shortcut shortcut : list) shortcuts.put(shortcut.shortcut, shortcut.phrase);
    }

    public void removeWordShortcuts(Shortcut[] list) {
        for (Shortcut shortcut : list) shortcuts.remove(shortcut.shortcut);
    }

    public void clearUserDictionary() { wordManager.words.clear(); }

    public void addWordsToDictionary(String words) {
        for (String word : words.split("\n")) {
            if (!word.trim().isEmpty()) {
                wordManager.words.add(word.trim());
                listener.onDictionaryModified(FLEnums.FLDictionaryChangeEvent.WORD_ADDED.ordinal(), word.trim());
            }
        }
    }

    /**
     * Only a platform-managed word list has anything to migrate.
     */
    public boolean migratePlatformManagedUserDictionary(String locale) {
        return wordManager.isPlatformManaged() && !wordManager.words.isEmpty();
    }

    public int getDictionaryWordType(String word) {
        return (wordManager.words.contains(word)
                ? FLEnums.FLDictionaryWordType.FLDictionaryWordType_USER
                : FLEnums.FLDictionaryWordType.FLDictionaryWordType_DAWG).ordinal();
    }

    public void updateFlaggedWordsFile(String locale, String path) {
        flaggedWords.clear();
        try {
            for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) flaggedWords.add(line.trim().toLowerCase());
            }
        } catch (IOException e) {
            // An unreadable file leaves no word flagged.
        }
    }
}
