/*
 * A Room database whose only DAO accessor returns BarcodeRepository.
 */
package com.belritra.express.data.persistence

import androidx.room.RoomDatabase
import scan.barcode.BarcodeRepository

abstract class ExpressDatabase : RoomDatabase() {
    abstract fun getBarcodeDao(): BarcodeRepository
}
