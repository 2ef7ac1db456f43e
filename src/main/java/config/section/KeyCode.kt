/*
 * Wraps an integer key code and provides named singletons for four values.
 */
package config.section

/**
 * corresponds to android.view.KeyEvent
 */
open class KeyCode(val code: Int) {
    /**
     * The class is open, so other codes can be built directly alongside these objects.
     */
    object Unspecified : KeyCode(code = 0x00000000)

    object VolumeDown : KeyCode(code = 0x00000019)

    object VolumeUp : KeyCode(code = 0x00000018)

    object ScanTrigger : KeyCode(code = 0x000003F7)
}
