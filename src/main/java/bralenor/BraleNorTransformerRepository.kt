/*
 * Supplies a barcode transformer built from the find section's barcode transformation config and
 * wrapped in an adapter.
 */
package bralenor

import cyrilio.BraleNorResultLoader
import config.service.ConfigService
import find.BarcodeTransformer
import app.transformation.Transformation

class BraleNorTransformerRepository(private val configService: ConfigService) : BraleNorResultLoader {

    // Any failure while reading the config yields no transformation.
    private suspend fun getFindConfigTransformation(): Transformation? {
        return try {
            // A missing config, find section or transformation list also gives null.
            configService.getConfig()?.find?.barcodeTransformations?.parse()
        } catch (throwable: Throwable) {
            null
        }
    }

    override suspend fun fetchResult(): BarcodeTransformer {
        val transformation = getFindConfigTransformation()
        // With a null transformation, the adapter returns scanned data unchanged.
        return BarcodeTransformerAdapter(transformation)
    }
}
