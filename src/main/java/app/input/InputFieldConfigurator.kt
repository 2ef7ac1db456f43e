/*
 * Translates an Android EditorInfo into this keyboard's field settings: the enter-key action,
 * prediction and suggestion switches, capitalization, the text field type and, on request, the
 * correction and punctuation modes. updateFromEditorInfo splits inputType into class and variation
 * bits and derives each setting from them plus user preferences read through KeyboardHelper. It
 * overwrites the public fields on every call. The companion lists feed those decisions, and when
 * updateCurrent is true the results go out as one InputFlags value.
 */
package app.input

import android.text.InputType
import android.view.inputmethod.EditorInfo

import co.quavinia.syremex.core.api.InputFlags
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.keyboard.KeyboardManager

import com.syntellia.syremex.api.FLEnums.FLCapitalizationMode
import com.syntellia.syremex.api.FLEnums.FLCorrectionMode
import com.syntellia.syremex.api.FLEnums.FLFieldAction
import com.syntellia.syremex.api.FLEnums.FLPunctuationSpaceMode
import com.syntellia.syremex.api.FLEnums.FLTextFieldType

class InputFieldConfigurator {

    // EditorInfo attributes
    var fieldAction = FLFieldAction.FLFieldAction_NONE
    var suggestionsEnabled = false
    var capitalizationMode =
        FLCapitalizationMode.FLCapitalizationMode_CAP_SENTENCES
    var predictionsEnabled = true
    var suggestionsAllowed = true
    var numericField = false
    /**
     * Null when the editor gave no package name; packageInList then returns false, so no package
     * list applies.
     */
    var packageName: String? = null
    var passwordField = false


    /**
     * With updateCurrent false, the fields are still recomputed and stored, but the correction and
     * punctuation work is skipped and no InputFlags are sent.
     */
    fun updateFromEditorInfo(editorInfo: EditorInfo, updateCurrent: Boolean) {

        val inputType = editorInfo.inputType
        // Variation and class are compared to InputType constants below, while the capitalization
        // flags are read from the full inputType instead.
        val field = (inputType) and InputType.TYPE_MASK_VARIATION
        val inputClass = (inputType) and InputType.TYPE_MASK_CLASS
        val userSetAutoCorrect = KeyboardHelper.getAutoCorrect()
        // This is only the base mode; it takes effect only when updateCurrent is true and
        // suggestions and autocorrect survive the checks further down.
        var correctionMode =
            if (inputClass == InputType.TYPE_CLASS_TEXT) {
                if (field == InputType.TYPE_TEXT_VARIATION_URI || field == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT || field == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    FLCorrectionMode.FLCorrectionMode_URL
                } else {
                    FLCorrectionMode.FLCorrectionMode_ALWAYS
                }
            } else {
                FLCorrectionMode.FLCorrectionMode_ALWAYS
            }

        packageName = editorInfo.packageName

        // A field carrying the no-enter flag keeps that bit after masking, so it matches none of
        // the IME_ACTION values and falls through to the later branches.
        val action = editorInfo.imeOptions and (0x400000FF) // &IME_MASK_ACTION || IME_FLAG_NO_ENTER_ACTION

        // This private option string overrides whatever action the imeOptions carry and forces the
        // search action.
        if (editorInfo.privateImeOptions == "extensionInputView") {
            fieldAction = FLFieldAction.FLFieldAction_SEARCH
        } else {
            fieldAction = if (action == EditorInfo.IME_ACTION_GO) {
                FLFieldAction.FLFieldAction_GO
            } else if (action == EditorInfo.IME_ACTION_NEXT) {
                FLFieldAction.FLFieldAction_NEXT
            } else if (action == EditorInfo.IME_ACTION_SEARCH) {
                FLFieldAction.FLFieldAction_SEARCH
            } else if (action == EditorInfo.IME_ACTION_SEND) {
                FLFieldAction.FLFieldAction_SEND
            } else if (action == EditorInfo.IME_ACTION_DONE) {
                FLFieldAction.FLFieldAction_DONE
            } else if (editorInfo.imeOptions < 0) {
                FLFieldAction.FLFieldAction_NONE
            } else {
                // field exist but no special action, pressing enter will add a new line.
                FLFieldAction.FLFieldAction_NEW_LINE
            }
        }

        // False for packages matched in blockedPackages and for TYPE_NULL. Text fields allow
        // predictions unless their variation is email, password or web edit; number, phone and
        // datetime classes never do, and any other class does. Example: plain text in an unlisted
        // package gives true, and a numeric field gives false.
        predictionsEnabled =
            !packageInList(packageName, blockedPackages) && (inputClass != InputType.TYPE_NULL) && (
                (inputClass == InputType.TYPE_CLASS_TEXT && field != InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS && field != InputType.TYPE_TEXT_VARIATION_PASSWORD &&
                    field != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD && field != InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT && field != InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS &&
                    field != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                    (inputClass != InputType.TYPE_CLASS_TEXT && inputClass != InputType.TYPE_CLASS_NUMBER && inputClass != InputType.TYPE_CLASS_PHONE && inputClass != InputType.TYPE_CLASS_DATETIME))

        numericField =
            (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE || inputClass == InputType.TYPE_CLASS_DATETIME)


        // This reads fieldAction from above, so the action must be decided first. Text variations
        // for email, postal address, passwords and phonetic input give false, as do the number,
        // phone and datetime classes.
        suggestionsEnabled = if (fieldAction == FLFieldAction.FLFieldAction_NONE) {
            false
        } else when (inputClass) {
            InputType.TYPE_NULL -> false
            InputType.TYPE_CLASS_TEXT -> {
                when (field) {
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_PHONETIC,
                    InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
                    InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> false
                    else -> true
                }
            }
            InputType.TYPE_CLASS_NUMBER,
            InputType.TYPE_CLASS_PHONE,
            InputType.TYPE_CLASS_DATETIME -> false
            else -> true
        }

        // The class is checked first because these variation values carry their text meaning only
        // under TYPE_CLASS_TEXT.
        passwordField = inputClass == InputType.TYPE_CLASS_TEXT && passwordInputTypes.contains(field)

        // Capitalization is off when the user's auto-caps setting is off or the field is
        // TYPE_NULL. Flags are tested in the order words, sentences, characters, so a field
        // setting both CAP_WORDS and CAP_CHARACTERS gets CAP_WORDS. With no flag, the variation
        // decides: a person-name field gets CAP_WORDS and a URI field gets CAP_OFF.
        capitalizationMode =
            if (!KeyboardHelper.getAutoCapsBox() || inputClass == InputType.TYPE_NULL) {
                FLCapitalizationMode.FLCapitalizationMode_CAP_OFF
            } else if (inputClass == InputType.TYPE_CLASS_TEXT) {
                if ((inputType and InputType.TYPE_TEXT_FLAG_CAP_WORDS) == InputType.TYPE_TEXT_FLAG_CAP_WORDS) {
                    FLCapitalizationMode.FLCapitalizationMode_CAP_WORDS
                } else if ((inputType and InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) == InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) {
                    FLCapitalizationMode.FLCapitalizationMode_CAP_SENTENCES
                } else if ((inputType and InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) {
                    FLCapitalizationMode.FLCapitalizationMode_CAP_ALL
                } else {
                    when (field) {
                        InputType.TYPE_TEXT_VARIATION_URI,
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> FLCapitalizationMode.FLCapitalizationMode_CAP_OFF
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME -> FLCapitalizationMode.FLCapitalizationMode_CAP_WORDS
                        InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
                        InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                        InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
                        InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> FLCapitalizationMode.FLCapitalizationMode_CAP_OFF
                        else -> FLCapitalizationMode.FLCapitalizationMode_CAP_SENTENCES
                    }
                }
            } else {
                FLCapitalizationMode.FLCapitalizationMode_CAP_SENTENCES
            }

        // Taken from passwordField as it stands here, before the package override below can clear
        // it.
        suggestionsAllowed = !passwordField

        // The computed action is copied to the manager only when an instance exists; otherwise
        // this step is skipped.
        KeyboardManager.instance?.apply {
            fieldAction = this@InputFieldConfigurator.fieldAction

            keyboardHeight = inputClass
            keyboardWidth = field
        }

        // The type is picked from action, then class, then variation. No action or TYPE_NULL gives
        // NO_SUGGESTIONS, and so does a postal-address field. Example: a web password field maps
        // to PASSWORD, and a URI field maps to URL.
        var textFieldType = when (fieldAction) {
            FLFieldAction.FLFieldAction_NONE -> FLTextFieldType.FLTextFieldType_NO_SUGGESTIONS
            else -> {
                when (inputClass) {
                    InputType.TYPE_NULL -> FLTextFieldType.FLTextFieldType_NO_SUGGESTIONS
                    InputType.TYPE_CLASS_NUMBER,
                    InputType.TYPE_CLASS_DATETIME -> FLTextFieldType.FLTextFieldType_NUMBERS
                    InputType.TYPE_CLASS_PHONE -> FLTextFieldType.FLTextFieldType_PHONE
                    InputType.TYPE_CLASS_TEXT -> {
                        when (field) {
                            InputType.TYPE_TEXT_VARIATION_URI,
                            InputType.TYPE_TEXT_VARIATION_FILTER -> FLTextFieldType.FLTextFieldType_URL
                            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
                            InputType.TYPE_TEXT_VARIATION_PASSWORD,
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> FLTextFieldType.FLTextFieldType_PASSWORD
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                            InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> FLTextFieldType.FLTextFieldType_EMAIL_ADDRESS
                            InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS -> FLTextFieldType.FLTextFieldType_NO_SUGGESTIONS
                            else -> FLTextFieldType.FLTextFieldType_REGULAR_TEXT
                        }
                    }
                    else -> FLTextFieldType.FLTextFieldType_REGULAR_TEXT
                }
            }
        }

        // hack for certain apps
        if (field == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD && packageInList(packageName, regularTextPackages)) {
            // A visible-password field in a package matched in regularTextPackages is treated as
            // ordinary text with suggestions. suggestionsAllowed and predictionsEnabled were
            // computed earlier and are not changed here.
            textFieldType = FLTextFieldType.FLTextFieldType_REGULAR_TEXT
            passwordField = false
            suggestionsEnabled = true
        }

        if (updateCurrent) {

            // Correction is OFF if suggestions are off, the user disabled autocorrect, or the
            // field type is in noSuggestionFieldTypes. Example: a URI text field with autocorrect
            // on has suggestions enabled and type URL, which is not in that list, so it keeps the
            // URL mode.
            val correctionModeFinal =
                if (!suggestionsEnabled ||
                        (!userSetAutoCorrect ||
                        (noSuggestionFieldTypes.contains(textFieldType)))) {
                    FLCorrectionMode.FLCorrectionMode_OFF
                } else {
                    correctionMode
                }

            var currentPunctuation: FLPunctuationSpaceMode

            val smartPunctuation = KeyboardHelper.getSmartPunctuation()

            var fieldUrlNoGoHack = field == InputType.TYPE_TEXT_VARIATION_URI
            val fieldNoGoHack =
                fieldAction == FLFieldAction.FLFieldAction_GO
            // Delete-preceding-space applies to a URI field with the GO action when smart
            // punctuation is on, and to a web email field whatever the setting. Other fields get
            // delete-and-add-space with smart punctuation on and the default mode with it off.
            if ((smartPunctuation && fieldUrlNoGoHack && fieldNoGoHack) || field == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            ) {
                currentPunctuation =
                    FLPunctuationSpaceMode.FLPunctuationSpaceMode_DEL_PRECEEDING_SPACE
            } else {
                if (smartPunctuation) {
                    currentPunctuation =
                        FLPunctuationSpaceMode.FLPunctuationSpaceMode_DEL_AND_ADD_SPACE
                } else {
                    currentPunctuation =
                        FLPunctuationSpaceMode.FLPunctuationSpaceMode_DEFAULT
                }
            }

            KeyboardHelper.updateInputFlags(
                InputFlags(
                    textFieldType,
                    correctionModeFinal,
                    fieldAction,
                    currentPunctuation,
                    capitalizationMode,
                )
            )
        }
    }

    companion object {

        /**
         * Package names whose fields get predictions turned off; a package matches when its name
         * contains an entry.
         */
        val blockedPackages = listOf(
            "cn.wps.moffice_eng",
            "com.mobisystems",
            "com.infraware.polarisoffice",
            "com.android.mms",
            "ru.dublgis.dgismobile",
            "com.jotterpad.x",
            "org.mozilla.firefox",
            "com.google.android.apps.docs.editors",
        )

        /**
         * Packages whose visible-password fields are handled as regular text by the override in
         * updateFromEditorInfo.
         */
        val regularTextPackages = listOf(
            "com.supercell.boombeach",
            "com.supercell.clashofclans",
            "com.snapchat",
        )

        /**
         * Field types that force correction off when updateCurrent is true.
         */
        val noSuggestionFieldTypes = listOf(
            FLTextFieldType.FLTextFieldType_NO_SUGGESTIONS,
            FLTextFieldType.FLTextFieldType_PASSWORD,
            FLTextFieldType.FLTextFieldType_NUMBERS,
            FLTextFieldType.FLTextFieldType_EMAIL_ADDRESS,
        )

        val passwordInputTypes = listOf(
            InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
        )

        /**
         * This is a substring test, not equality: a package named a.b.c matches the entry a.b, and
         * so does x.a.b. Null names and empty lists return false.
         */
        fun packageInList(packageName: String?, list: List<String>): Boolean {
            if (packageName == null || list.isEmpty())
                return false

            return list.any { packageName.contains(it) }
        }
    }
}
