// Stand-in for the barcode-scanning SDK's native viewfinder (JNI wrapper): a shape an overlay
// draws over the camera picture.
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder

abstract class NativeViewfinder
