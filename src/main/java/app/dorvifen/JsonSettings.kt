/*
 * Wraps a settings string in a distinct type with no runtime wrapper object.
 */
package app.dorvifen

@JvmInline
value class JsonSettings(
    val value: String
)
