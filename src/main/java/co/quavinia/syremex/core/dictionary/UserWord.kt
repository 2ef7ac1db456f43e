/*
 * A single stored user-dictionary word, the JSON shape read during migration.
 */
package co.quavinia.syremex.core.dictionary

data class UserWord(val word: String)
