/*
 * Holds the process-wide EmojiCompat for replacing emoji in text. The first initialize call starts
 * loading the bundled emoji font. Only a call made after loading has begun or finished stores the
 * instance in emojiCompat. Until then, processChar returns its input unchanged.
 */
package co.quavinia.syremex.core.emoji

import android.content.Context
import androidx.annotation.Keep
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.keyboard.ui.EmojiInitCallback

@Keep
object EmojiCompatHelper {

    var emojiCompat: EmojiCompat? = null

    private val loaded: Boolean
        get() {
            return tryEmojiCompat?.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
        }

    private val loading: Boolean
        get() {
            return tryEmojiCompat?.loadState == EmojiCompat.LOAD_STATE_LOADING
        }


    val tryEmojiCompat: EmojiCompat?
        get() = runCatching {
            EmojiCompat.get()
        }.getOrNull()

    fun initialize(context: Context, emojiCompatHelperLoaded: (() -> Unit)? = null) {
        // Initializes again when init never ran or when a prior load failed.
        if (!loaded && !loading) {
            EmojiCompat.init(
                BundledEmojiCompatConfig(context)
                    .setReplaceAll(true)
                    .registerInitCallback(EmojiInitCallback(emojiCompatHelperLoaded))
            )
            return
        }
        emojiCompat = tryEmojiCompat
    }

    fun isLoaded(): Boolean = loaded && tryEmojiCompat != null

    fun processChar(char: String): CharSequence {
        val result: CharSequence = char
        return emojiCompat?.process(char, 0, char.length) ?: result
    }
}
