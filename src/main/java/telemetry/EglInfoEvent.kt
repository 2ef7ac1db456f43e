/*
 * Event recording the EGL vendor, version, client APIs and extensions.
 */
package telemetry

class EglInfoEvent(
    private val eglVendor: String?,
    private val eglVersion: String?,
    private val eglClientApis: List<String>,
    private val eglExtensions: List<String>,
) : Event()
