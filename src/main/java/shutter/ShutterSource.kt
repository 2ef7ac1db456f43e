/*
 * Lists the inputs that can fire the shutter through ShutterUseCase.
 */
package shutter

sealed interface ShutterSource {
    data object ShutterButton : ShutterSource

    data object FenbeTec : ShutterSource

    data object DataCaptureView : ShutterSource
}
