/*
 * Opens one writable SQLite database when constructed and hands it out behind a reentrant lock.
 * Subclasses supply the name, version and schema callbacks, which the inner helper forwards to.
 * Every acquireDatabase call must be paired with unlock, as Store.runInTransaction does.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.util.concurrent.locks.ReentrantLock

abstract class DatabaseConnection(
    context: Context
) {
    private val lock = ReentrantLock()
    private val database: SQLiteDatabase
    abstract val databaseName: String
    abstract val version: Int
    abstract fun createSchema(db: SQLiteDatabase)
    abstract fun upgradeSchema(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)

    private val databaseHelper: DatabaseHelper

    init {
        Log.e("BelritraSDK", "DatabaseConnection(${javaClass.name}) $databaseName $version")
        databaseHelper = DatabaseHelper(context)
        // Reading writableDatabase here runs onCreate or onUpgrade when needed, so schema work
        // finishes before anyone can acquire the database.
        database = databaseHelper.writableDatabase
    }

    inner class DatabaseHelper(
        context: Context
    ) : SQLiteOpenHelper(context, databaseName, null, version) {
        override fun onCreate(db: SQLiteDatabase) {
            createSchema(db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            upgradeSchema(db, oldVersion, newVersion)
        }

    }

    /**
     * Returns with the lock held, and the same thread may acquire again, but each acquire needs
     * its own unlock.
     */
    fun acquireDatabase(): SQLiteDatabase {
        lock.lock()
        return database
    }

    fun unlock() {
        lock.unlock()
    }
}
