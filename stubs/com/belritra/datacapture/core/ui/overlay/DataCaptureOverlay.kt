// Stand-in for the barcode-scanning SDK's DataCaptureOverlay: something a DataCaptureView draws
// over the camera picture.
package com.belritra.datacapture.core.ui.overlay

interface DataCaptureOverlay
