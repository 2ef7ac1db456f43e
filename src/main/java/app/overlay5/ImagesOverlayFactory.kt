/*
 * Builds an ImagesOverlay from a host and a license feature, creating a new overlay for each call.
 */
package app.overlay5

import com.belritra.datacapture.core.internal.sdk.ui.overlay.k_2

import license.ImagesLicenseFeature

class ImagesOverlayFactory : k_2.b_2 {
	override fun a(
		host: k_2.c_2,
		imagesLicenseFeature: ImagesLicenseFeature
	): k_2 {
		return ImagesOverlay(host, imagesLicenseFeature)
	}
}
