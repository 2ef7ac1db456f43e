/*
 * Factory whose a method builds a new ImageLabelOverlay from the given host and images license
 * feature.
 */
package app.overlay3

import app.license.ImagesLicenseFeature
import com.belritra.datacapture.core.internal.sdk.ui.overlay.k_2

class ImageOverlayFactory : k_2.b_2 {
    override fun a(
        host: k_2.c_2,
        imagesLicenseFeature: ImagesLicenseFeature
    ): k_2 {
        return ImageLabelOverlay(host, imagesLicenseFeature)
    }
}
