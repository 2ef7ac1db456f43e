package co.quavinia.syremex.core.testframework.models

/**
 * Geometry of the keyboard layout as reported to test harnesses.
 */
class DataCaptureModel {
    data class Bounds(val x: Float, val y: Float, val w: Float, val h: Float)

    data class Location(val x: Float, val y: Float)
}
