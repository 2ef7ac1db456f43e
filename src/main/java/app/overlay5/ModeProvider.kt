/*
 * Returns the ScanMode captured at construction every time it is invoked.
 */
package app.overlay5

import app.mode.ScanMode

internal class ModeProvider(private val mode: ScanMode) : () -> ScanMode {
    override fun invoke(): ScanMode = mode
}
