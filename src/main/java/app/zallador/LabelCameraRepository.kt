/*
 * Contract for the label camera lifecycle, with suspending start, pause, resume and stop calls.
 */
package app.zallador

interface LabelCameraRepository {
    suspend fun startCamera()


    suspend fun pauseCamera()

    suspend fun resumeCamera()

    suspend fun stopCamera()
}
