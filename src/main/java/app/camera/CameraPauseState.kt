/*
 * Three singleton states for the camera: resumed, paused or stopped.
 */
package app.camera

sealed interface CameraPauseState {
    object ResumedState : CameraPauseState

    object PausedState : CameraPauseState

    object StoppedState : CameraPauseState
}
