package app.label

import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend
import java.lang.reflect.InvocationTargetException

// Loads the optional OCR backend by reflection; null when it is not available.
fun loadOcrBackend(): NativeExternalOcrBackend? {
    return try {
        // Loaded by name, so a missing class yields null instead of failing.
        Class.forName("com.belritra.datacapture.text.internal.sdk.ocr.google.GoogleOcrBackend")
                .getConstructor().newInstance() as NativeExternalOcrBackend
    } catch (ignore: ClassNotFoundException) {
        null
    } catch (ignore: InvocationTargetException) {
        null
    }
}
