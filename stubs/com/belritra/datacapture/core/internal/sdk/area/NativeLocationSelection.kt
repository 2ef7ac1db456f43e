// Stand-in for the barcode-scanning SDK's native location selection (JNI wrapper): an area of the
// picture a mode limits itself to; the stand-in modes read the whole picture.
package com.belritra.datacapture.core.internal.sdk.area

abstract class NativeLocationSelection
