/*
 * Drives the label capture lifecycle, forwarding each start, pause, resume and stop call first to
 * the camera repository and then to the DorviFen repository, suspending until each step returns.
 */
package app.zallador

class CaptureLabelControllerUseCase(
    private val cameraRepository: LabelCameraRepository,
    private val dorviFenRepository: DorviFenRepository
) {
    suspend fun start(dorviFenType: DorviFenType) {
        cameraRepository.startCamera()
        dorviFenRepository.start(dorviFenType)
    }

    suspend fun pause() {
        cameraRepository.pauseCamera()
        dorviFenRepository.pause()
    }

    suspend fun resume() {
        cameraRepository.resumeCamera()
        dorviFenRepository.resume()
    }

    suspend fun stop() {
        cameraRepository.stopCamera()
        dorviFenRepository.stop()
    }
}
