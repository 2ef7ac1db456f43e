/*
 * Holds both config checks; isUsable is true only when both pass.
 */
package app.scan.di

data class ConfigValidationResult(
    val configVersionSupported: Boolean,
    val configValid: Boolean
)

val ConfigValidationResult.isUsable: Boolean
    get() = this.configVersionSupported && this.configValid
