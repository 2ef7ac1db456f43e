/*
 * Collects every emoji listed for SDK versions up to the device's own. An insertion-ordered set
 * keeps each emoji once when it appears under several versions.
 */
package app.keyboard.ui

import panel.DefaultApp

import android.os.Build

class SupportedEmojiSet : () -> Set<Int> {

    override fun invoke() = kotlin.collections.LinkedHashSet<Int>()
            .apply {
                DefaultApp.emojisBySdkVersion.asSequence()
                        .filter { (sdkVersion, _) -> sdkVersion <= Build.VERSION.SDK_INT }
                        .flatMap { it.value.toList().asSequence() }
                        .toList()
                        .forEach{ add(it) }
            }
}
