// Stand-in for the barcode-scanning SDK's DataCaptureContextSettings (v7.k_2 in the tree):
// named properties handed to the context.
package com.belritra.datacapture.core.capture

class DataCaptureContextSettings {
    private val properties = mutableMapOf<String, Any>()

    fun setProperty(name: String, value: Any) {
        properties[name] = value
    }

    fun getProperty(name: String): Any? = properties[name]
}
