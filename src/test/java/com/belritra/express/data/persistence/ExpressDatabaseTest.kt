package com.belritra.express.data.persistence

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scan.barcode.BarcodeResultEntity

/** The scanned list's storage: results kept per mode, one item deleted, a mode cleared. */
@RunWith(RobolectricTestRunner::class)
class ExpressDatabaseTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExpressDatabase::class.java).build()
    private val dao = database.getBarcodeDao()

    private fun scan(modeId: String, data: String, symbology: String = "EAN13") =
        BarcodeResultEntity(modeId = modeId, barcodeData = data, barcodeSymbology = symbology, symbolCount = 1, rawData = data.toByteArray().toList(), scanTime = 7L)

    @After
    fun close() = database.close()

    @Test
    fun keepsResultsPerModeAndDeletesThem() = runBlocking {
        dao.saveBarcodes(listOf(scan("list", "111"), scan("list", "222"), scan("list", "222", "QR"), scan("other", "333")))

        val saved = dao.fetchBarcodes("list")
        assertEquals(listOf("111", "222", "222"), saved.map { it.barcodeData })
        assertEquals("111".toByteArray().toList(), saved.first().rawData)

        dao.deleteBarcode("list", "222", "EAN13")
        assertEquals(listOf("111" to "EAN13", "222" to "QR"), dao.fetchBarcodes("list").map { it.barcodeData to it.barcodeSymbology })

        dao.clearBarcodes("list")
        assertEquals(emptyList<BarcodeResultEntity>(), dao.fetchBarcodes("list"))
        assertEquals(listOf("333"), dao.fetchBarcodes("other").map { it.barcodeData })
    }
}
