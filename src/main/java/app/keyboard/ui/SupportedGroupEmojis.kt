/*
 * Returns the group's emojis that are in DefaultApp.supportedEmojis, keeping them in their
 * original order.
 */
package app.keyboard.ui

import panel.DefaultApp

import com.syremex.keyboard.sdk.emoji.EmojiGroup

class SupportedGroupEmojis(private val group: EmojiGroup) : () -> IntArray {

    override fun invoke() = group.emojis
            .asSequence()
            .filter { it in DefaultApp.supportedEmojis }
            .toList()
            .toIntArray()
}
