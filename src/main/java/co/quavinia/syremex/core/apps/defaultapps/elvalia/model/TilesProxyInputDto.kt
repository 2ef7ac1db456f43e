/*
 * Holds the parameters of a tiles proxy request: only appId is required, while image, size,
 * platform, shape, ad count and adult flag default to companion constants, and the remaining
 * fields default to null.
 */
package co.quavinia.syremex.core.apps.defaultapps.elvalia.model

data class TilesProxyInputDto(
    val appId: String,
    val image: Int = FLAG_LOGO_IMAGES,
    val imageSize: String = IMAGE_SIZE,
    val platform: String = PLATFORM,
    val imageShape: Int = IMAGE_SHAPE,
    val numberOfAds: Int = NUMBER_OF_ADS,
    val adultBrands: Int = FLAG_ADULT_BRANDS,
    val deviceIdentifier: String? = null,
    val category: String? = null,
    val subId: String? = null,
    val keyword: String? = null,
    val userId: String? = null,
    val connectionType: String? = null
) {
    companion object {
        const val FLAG_LOGO_IMAGES = 1
        const val FLAG_ADULT_BRANDS = 0
        const val IMAGE_SIZE = "99x99"
        const val PLATFORM = "android"
        const val IMAGE_SHAPE = 1
        const val NUMBER_OF_ADS = 20
        /**
         * No field defaults to these two values, so connectionType stays null unless a caller sets
         * it.
         */
        const val CONNECTION_TYPE_CELL = "cell"
        const val CONNECTION_TYPE_WIFI = "wifi"
    }
}
