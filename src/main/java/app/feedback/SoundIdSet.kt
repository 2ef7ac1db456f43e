/*
 * Holds the SoundPool sample id for each keyboard event; an entry is null when no sound was loaded
 * for it.
 */
package app.feedback

data class SoundIdSet(
    val tap: Int?,
    val hold: Int?,
    val spacebar: Int?,
    val backspace: Int?,
    val modifier: Int?,
    val swipeHorizontal: Int?,
    val swipeVertical: Int?,
    val topBarOpen: Int?,
    val topBarClose: Int?,
)
