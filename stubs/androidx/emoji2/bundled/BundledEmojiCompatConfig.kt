// Stand-in for androidx.emoji2:emoji2-bundled's BundledEmojiCompatConfig (not served by the
// registries): without the bundled emoji font, loading reports failure and EmojiCompat keeps the
// system's own emoji.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(MissingFontLoader) {

    private object MissingFontLoader : EmojiCompat.MetadataRepoLoader {
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            loaderCallback.onFailed(IllegalStateException("The bundled emoji font is not available"))
        }
    }
}
