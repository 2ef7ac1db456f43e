// Stand-in for the keyboard engine SDK's FLEnums (com.syntellia.syremex.api), which is not
// published. The engine passes these by ordinal, so each enum keeps the order its callers read.
package com.syntellia.syremex.api

class FLEnums {

    enum class FLKeyboardID {
        FLKeyboardID_QWERTY_LOWER,
        FLKeyboardID_QWERTY_UPPER,
        FLKeyboardID_NUMBERS,
        FLKeyboardID_SYMBOLS,
        FLKeyboardID_QWERTY_AC_OFF_LOWER,
        FLKeyboardID_EMOJIS,
        FLKeyboardID_NUMBER_PAD,
        FLKeyboardID_NUMBER_PAD_SYMBOLS,
        FLKeyboardID_SHIFT_1,
        FLKeyboardID_SHIFT_2,
        FLKeyboardID_SHIFT_3,
        FLKeyboardID_TEMP,
        FLKeyboardID_NUMBERS_MINI,
        FLKeyboardID_QWERTY_AC_OFF_UPPER,
        FLKeyboardID_TWITTER_LOWER,
        FLKeyboardID_TWITTER_UPPER,
        FLKeyboardID_URL_LOWER,
        FLKeyboardID_URL_UPPER,
        FLKeyboardID_PHONE_PAD,
        FLKeyboardID_PHONE_PAD_SYMBOLS,
        FLKeyboardID_EMAIL_LOWER,
        FLKeyboardID_EMAIL_UPPER,
    }

    enum class FLKeyboardSize {
        FLKeyboardSize_LARGE,
        FLKeyboardSize_ORIGINAL,
        FLKeyboardSize_SMALL,
        FLKeyboardSize_TINY,
    }

    enum class FLKeyboardLayout {
        FLKeyboardLayout_SPACEBAR,
        FLKeyboardLayout_NO_SPACEBAR,
    }

    enum class FLKeyboardAlpha {
        FLKeyboardAlpha_FULL,
    }

    enum class FLFieldAction {
        FLFieldAction_NONE,
        FLFieldAction_SEARCH,
        FLFieldAction_GO,
        FLFieldAction_DONE,
        FLFieldAction_EMOTICON,
        FLFieldAction_NEXT,
        FLFieldAction_SEND,
        FLFieldAction_NEW_LINE,
    }

    enum class FLCapitalizationMode {
        FLCapitalizationMode_CAP_OFF,
        FLCapitalizationMode_CAP_WORDS,
        FLCapitalizationMode_CAP_SENTENCES,
        FLCapitalizationMode_CAP_ALL,
    }

    enum class FLCorrectionMode {
        FLCorrectionMode_OFF,
        FLCorrectionMode_ALWAYS,
        FLCorrectionMode_URL,
    }

    enum class FLPunctuationSpaceMode {
        FLPunctuationSpaceMode_DEFAULT,
        FLPunctuationSpaceMode_DEL_PRECEEDING_SPACE,
        FLPunctuationSpaceMode_DEL_AND_ADD_SPACE,
    }

    enum class FLTextFieldType {
        FLTextFieldType_REGULAR_TEXT,
        FLTextFieldType_PASSWORD,
        FLTextFieldType_URL,
        FLTextFieldType_EMAIL_ADDRESS,
        FLTextFieldType_NO_SUGGESTIONS,
        FLTextFieldType_USER_AC_OFF,
        FLTextFieldType_TWITTER_USER_AC_OFF,
        FLTextFieldType_NUMBERS,
        FLTextFieldType_TWITTER,
        FLTextFieldType_WEBSEARCH,
        FLTextFieldType_PHONE,
    }

    enum class FLMessageType {
        FLTypingMessageReceived,
        FLBackspacePressedMessage,
        FLWidthSettingsSavedMessage,
        FLHeightSettingsSavedMessage,
    }

    enum class FLDictionaryChangeEvent {
        WORD_ADDED,
        WORD_REMOVED,
        AUTOCORRECT_LEARNED_WORD,
    }

    enum class FLSuggestionsType {
        FLSuggestionsType_PUNCTUATION,
        FLSuggestionsType_CLEAR_SUGGESTIONS,
        FLSuggestionsType_WORDS,
    }

    enum class FLDictionaryWordType {
        FLDictionaryWordType_DAWG,
        FLDictionaryWordType_USER,
    }
}
