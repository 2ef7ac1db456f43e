// Stand-in for the barcode-scanning SDK's native external OCR backend (JNI wrapper). No OCR
// backend can be had here, so none is ever loaded.
package com.belritra.datacapture.core.internal.sdk.ocr

abstract class NativeExternalOcrBackend
