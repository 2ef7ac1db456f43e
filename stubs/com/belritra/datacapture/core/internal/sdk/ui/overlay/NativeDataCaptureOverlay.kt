// Stand-in for the barcode-scanning SDK's native data capture overlay (JNI wrapper): what a view
// draws over the camera picture; the stand-in's views draw nothing, so it only carries its owner.
package com.belritra.datacapture.core.internal.sdk.ui.overlay

open class NativeDataCaptureOverlay(val owner: Any)
