package barcode

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scan.barcode.BarcodeRepository
import scan.barcode.BarcodeResultEntity
import scan.barcode.RawDataSerializer

/**
 * The BarcodeResultEntity table of ExpressDatabase. Raw data is stored as a BLOB through
 * RawDataSerializer; every call runs off the calling thread.
 */
class BarcodeRepositoryImpl(private val database: RoomDatabase) : BarcodeRepository {
    private val rawDataSerializer = RawDataSerializer()

    override suspend fun fetchBarcodes(modeId: String): List<BarcodeResultEntity> = withContext(Dispatchers.IO) {
        val query = SimpleSQLiteQuery("SELECT * FROM `BarcodeResultEntity` WHERE `modeId` = ? ORDER BY `id`", arrayOf(modeId))
        database.query(query).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        BarcodeResultEntity(
                            id = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            modeId = cursor.getString(cursor.getColumnIndexOrThrow("modeId")),
                            barcodeData = cursor.getString(cursor.getColumnIndexOrThrow("barcodeData")),
                            barcodeSymbology = cursor.getString(cursor.getColumnIndexOrThrow("barcodeSymbology")),
                            symbolCount = cursor.getInt(cursor.getColumnIndexOrThrow("symbolCount")),
                            rawData = rawDataSerializer.deserialize(cursor.getBlob(cursor.getColumnIndexOrThrow("rawData"))),
                            scanTime = cursor.getLong(cursor.getColumnIndexOrThrow("scanTime")),
                        ),
                    )
                }
            }
        }
    }

    /** An id of 0 lets the table assign the next one. */
    override suspend fun saveBarcodes(barcodes: List<BarcodeResultEntity>) = write {
        database.compileStatement(
            "INSERT OR REPLACE INTO `BarcodeResultEntity` (`id`,`modeId`,`barcodeData`,`barcodeSymbology`,`symbolCount`,`rawData`,`scanTime`) VALUES (?,?,?,?,?,?,?)",
        ).use { statement ->
            barcodes.forEach { barcode ->
                if (barcode.id == 0L) statement.bindNull(1) else statement.bindLong(1, barcode.id)
                statement.bindString(2, barcode.modeId)
                statement.bindString(3, barcode.barcodeData)
                statement.bindString(4, barcode.barcodeSymbology)
                statement.bindLong(5, barcode.symbolCount.toLong())
                statement.bindBlob(6, rawDataSerializer.serialize(barcode.rawData))
                statement.bindLong(7, barcode.scanTime)
                statement.executeInsert()
            }
        }
    }

    /** Removes the mode's results with this data and symbology (the list's delete of one item). */
    override suspend fun deleteBarcode(modeId: String, barcodeData: String, barcodeSymbology: String) = write {
        database.compileStatement(
            "DELETE FROM `BarcodeResultEntity` WHERE `modeId` = ? AND `barcodeData` = ? AND `barcodeSymbology` = ?",
        ).use { statement ->
            statement.bindString(1, modeId)
            statement.bindString(2, barcodeData)
            statement.bindString(3, barcodeSymbology)
            statement.executeUpdateDelete()
        }
    }

    override suspend fun clearBarcodes(modeId: String) = write {
        database.compileStatement("DELETE FROM `BarcodeResultEntity` WHERE `modeId` = ?").use { statement ->
            statement.bindString(1, modeId)
            statement.executeUpdateDelete()
        }
    }

    private suspend fun write(block: () -> Unit) = withContext(Dispatchers.IO) {
        database.runInTransaction(block)
    }

    companion object {
        /**
         * Converters the database must be handed; RawDataSerializer is made here, so none (the
         * database is built without addTypeConverter).
         */
        @JvmStatic
        fun getRequiredTypeConverters(): List<Class<*>> = emptyList()
    }
}
