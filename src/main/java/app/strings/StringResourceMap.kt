package app.strings

/**
 * The app's own texts for the scanning SDK's text keys; a key without one gives 0, and the SDK's
 * text is kept. The app overrides none of them.
 */
object StringResourceMap {
    private val ids = emptyMap<String, Int>()

    fun resourceId(key: String): Int = ids[key] ?: 0
}
