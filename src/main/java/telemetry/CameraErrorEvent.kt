/*
 * Event holding an API code and camera failure details, with defaults.
 */
package telemetry

class CameraErrorEvent(
    private val api: Int,
    private val numCameras: Int = -1,
    private val exceptionDescription: String = "",
    private val extraInfo: String? = null,
) : Event()
