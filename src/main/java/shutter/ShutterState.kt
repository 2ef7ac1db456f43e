/*
 * The three shutter states that ShutterUseCase derives from the mode and camera inputs.
 */
package shutter

sealed interface ShutterState {
    object Closed : ShutterState

    object Opened : ShutterState

    object Capturing : ShutterState
}
