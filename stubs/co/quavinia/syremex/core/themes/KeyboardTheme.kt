// Stand-in for the keyboard engine SDK's KeyboardTheme, which is not published: a theme's key,
// name and the colours the keyboard core reads.
package co.quavinia.syremex.core.themes

data class KeyboardTheme(
    val key: String,
    val name: String,
    val background: Int,
    val keyLetters: Int,
    val trackPadCursor: Int,
)
