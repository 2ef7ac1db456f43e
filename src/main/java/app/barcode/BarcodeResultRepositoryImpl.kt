/*
 * Maps barcode results to and from stored entities grouped by a mode id, and hands each operation
 * to a BarcodeRepository that Koin supplies. Loading rebuilds each symbology from its stored name
 * with Symbology.valueOf. Saving stores the enum name, so the name is the persisted form in both
 * directions.
 */
package app.barcode

import app.barcode2.BarcodeResult
import com.belritra.datacapture.barcode.data.Symbology
import listbuilding.BarcodeResultRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scan.barcode.BarcodeRepository
import scan.barcode.BarcodeResultEntity

class BarcodeResultRepositoryImpl : BarcodeResultRepository, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a BarcodeRepository definition must be
     * registered before any method here runs.
     */
    private val dao: BarcodeRepository by inject()

    override suspend fun loadBarcodes(modeId: String): List<BarcodeResult> = toBarcodeResults(dao.fetchBarcodes(modeId))

    override suspend fun deleteBarcode(modeId: String, barcodeResult: BarcodeResult) {
        // The symbology is passed as its enum name, the same form that toEntities writes.
        dao.deleteBarcode(
            modeId = modeId,
            barcodeData = barcodeResult.barcodeData,
            barcodeSymbology = barcodeResult.barcodeSymbology.name,
        )
    }

    override suspend fun addBarcodes(modeId: String, barcodeResults: List<BarcodeResult>) {
        dao.saveBarcodes(barcodeResults.toEntities(modeId))
    }

    override suspend fun clearBarcodes(modeId: String) {
        dao.clearBarcodes(modeId)
    }

    private fun toBarcodeResults(entities: List<BarcodeResultEntity>): List<BarcodeResult> {
        return entities.map { entity ->
            BarcodeResult(
                entity.barcodeData,
                Symbology.valueOf(
                    entity.barcodeSymbology
                ),
                entity.symbolCount,
                entity.rawData,
                entity.scanTime
            )
        }
    }

    private fun List<BarcodeResult>.toEntities(modeId: String): List<BarcodeResultEntity> {
        return map { barcode ->
            BarcodeResultEntity(
                modeId = modeId,
                barcodeData = barcode.barcodeData,
                barcodeSymbology = barcode.barcodeSymbology.name,
                symbolCount = barcode.symbolCount,
                rawData = barcode.rawData,
                scanTime = barcode.timestamp,
            )
        }
    }

}
