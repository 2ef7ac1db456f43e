/*
 * Flattens the group's subgroups into one IntArray of their emojis, in subgroup order and without
 * filtering.
 */
package app.keyboard.ui

import com.syremex.keyboard.sdk.emoji.EmojiGroup

class SubGroupEmojis(private val group: EmojiGroup) : () -> IntArray {

    override fun invoke() = group.subGroups.asSequence()
            .flatMap { it.emojis.toList().asSequence() }
            .toList()
            .toIntArray()
}
