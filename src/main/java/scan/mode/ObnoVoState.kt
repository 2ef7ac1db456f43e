package scan.mode

/**
 * Repeat-scan state of the scanner.
 */
sealed interface ObnoVoState {
	data object Enabled : ObnoVoState

	data object Disabled : ObnoVoState

	/** Not known, or repeat scan is unavailable. */
	data object Unknown : ObnoVoState
}
