/*
 * Value-compared bundle of an input field's type class, variation and package name.
 */
package keyboard.apps

data class DefaultAppTriggerContext(
    val inputTypeClass: Int,
    val inputFieldVariation: Int,
    val packageName: String,
)
