package panel

import android.util.SparseArray
import app.keyboard.ui.EmojiVariantMap
import app.keyboard.ui.SupportedEmojiSet
import com.syremex.keyboard.sdk.emoji.EmojiSubGroup

private val SKIN_TONES = (0x1F3FB..0x1F3FF).map { String(Character.toChars(it)) }

/**
 * Subgroups whose emoji come in the five skin tones.
 */
private val TONED_SUBGROUPS = setOf(
    EmojiSubGroup.HAND_FINGERS_OPEN, EmojiSubGroup.HAND_FINGERS_PARTIAL, EmojiSubGroup.HAND_SINGLE_FINGER,
    EmojiSubGroup.HAND_FINGERS_CLOSED, EmojiSubGroup.HANDS, EmojiSubGroup.HAND_PROP,
    EmojiSubGroup.PERSON, EmojiSubGroup.PERSON_GESTURE,
)

/**
 * The emoji table the panel indexes: every subgroup's emoji, then the skin-tone variants of the
 * toned ones.
 */
object AppListener {
    private val tonedBases: List<Int> by lazy { TONED_SUBGROUPS.flatMap { it.emojis.toList() } }

    val strings: List<String> by lazy {
        EmojiSubGroup.table + tonedBases.flatMap { base -> SKIN_TONES.map { EmojiSubGroup.table[base] + it } }
    }

    /**
     * Each toned emoji's position mapped to itself followed by its five variants.
     */
    val emojiVariants: SparseArray<IntArray> by lazy {
        SparseArray<IntArray>().apply {
            val firstVariant = EmojiSubGroup.table.size
            tonedBases.forEachIndexed { i, base ->
                put(base, intArrayOf(base) + IntArray(SKIN_TONES.size) { firstVariant + i * SKIN_TONES.size + it })
            }
        }
    }

    val EMPTY = SparseArray<IntArray>()
}

/**
 * Which emoji the device can draw, by the Android version that added them.
 */
object DefaultApp {
    /**
     * Emoji from Unicode 11 on (faces such as 🥰 and most of the supplemental block) need
     * Android 9; the others are drawn from Android 5.
     */
    val emojisBySdkVersion: Map<Int, IntArray> by lazy {
        AppListener.strings.indices.groupBy { if (AppListener.strings[it].codePointAt(0) >= 0x1F970) 28 else 21 }
            .mapValues { it.value.toIntArray() }
    }

    val supportedEmojis: Set<Int> by lazy(SupportedEmojiSet())

    val variationsMap: SparseArray<IntArray> by lazy(EmojiVariantMap())
}
