/*
 * Room implementation of ExpressDatabase for schema version 1 with the single table
 * BarcodeResultEntity. The open helper built in createOpenHelper creates the table on first use
 * and stores an identity hash in room_master_table. On each open it validates the live table
 * against the expected columns, stores the database and starts the invalidation tracker. It then
 * runs any registered callbacks. getBarcodeDao lazily creates one DAO bound to this database, and
 * clearAllTables empties the table and compacts the file.
 */
package com.belritra.express.data.persistence;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import scan.barcode.BarcodeRepository;
import barcode.BarcodeRepositoryImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class ExpressDatabase_Impl extends ExpressDatabase {
    /**
     * Volatile so the double-checked locking in getBarcodeDao never hands another thread a
     * reference to a partly constructed DAO.
     */
    private volatile BarcodeRepository dao;

    @Override
    public BarcodeRepository getBarcodeDao() {
        BarcodeRepository barcodeRepository;
        // Fast path without locking once the DAO exists.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null create only one DAO,
            // and the second one reuses the first.
            if (this.dao == null) {
                this.dao = new BarcodeRepositoryImpl(this);
            }
            barcodeRepository = this.dao;
        }
        return barcodeRepository;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no shadow tables or views exist, so the tracker watches only
        // BarcodeResultEntity.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "BarcodeResultEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) marks schema version 1, which RoomOpenHelper compares with the stored
        // version to decide whether to create or migrate.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeResultEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modeId` TEXT NOT NULL, `barcodeData` TEXT NOT NULL, `barcodeSymbology` TEXT NOT NULL, `symbolCount` INTEGER NOT NULL, `rawData` BLOB NOT NULL, `scanTime` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash equals the first hash string passed to RoomOpenHelper below, and
                // RoomOpenHelper checks that match on later opens, so the two literals must change
                // together.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea56278c7c5e706429c797cb7fe60eb1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // After the drop, callbacks are told a destructive migration happened, passing the
                // same database.
                database.execSQL("DROP TABLE IF EXISTS `BarcodeResultEntity`");
                List callbacks = ExpressDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List callbacks = ExpressDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and the tracker initialised before the user callbacks
                // run, so those callbacks already see a working tracker.
                ExpressDatabase_Impl.this.mDatabase = database;
                ExpressDatabase_Impl.this.internalInitInvalidationTracker(database);
                List callbacks = ExpressDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
                // Removes Room's FTS sync triggers once any migration has finished.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
                // Column arguments are name, type, notNull, primary-key position, default and
                // origin, so id is key column 1 and the others are 0, meaning they are not part of
                // the key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("modeId", new TableInfo.Column("modeId", "TEXT", true, 0, null, 1));
                hashMap.put("barcodeData", new TableInfo.Column("barcodeData", "TEXT", true, 0, null, 1));
                hashMap.put("barcodeSymbology", new TableInfo.Column("barcodeSymbology", "TEXT", true, 0, null, 1));
                hashMap.put("symbolCount", new TableInfo.Column("symbolCount", "INTEGER", true, 0, null, 1));
                hashMap.put("rawData", new TableInfo.Column("rawData", "BLOB", true, 0, null, 1));
                hashMap.put("scanTime", new TableInfo.Column("scanTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("BarcodeResultEntity", hashMap, hashSet, hashSet2);
                // Reads the table as it actually exists in the file to compare with the expected
                // definition.
                TableInfo existing = TableInfo.read(database, "BarcodeResultEntity");
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A mismatch fails validation, and RoomOpenHelper refuses the open and reports
                // this message with the expected and found definitions.
                return new RoomOpenHelper.ValidationResult(false, "BarcodeResultEntity(com.belritra.express.data.persistence.BarcodeResultEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "ea56278c7c5e706429c797cb7fe60eb1", "658d18ff702f83f6068a5775b2436c6f");
        // Builds the platform open helper from the configured factory, using the database name and
        // the Room callback above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread because the delete and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it commits as one step.
            super.beginTransaction();
            database.execSQL("DELETE FROM `BarcodeResultEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when the delete throws. It then forces a full WAL
            // checkpoint so freed pages reach the main file before compaction.
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when this call is nested in an outer
            // transaction the rows are still deleted but the file is not compacted.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are defined, so an empty list is returned.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO class to the type converters its implementation reports it needs, so Room
        // can check that they are supplied.
        hashMap.put(BarcodeRepository.class, BarcodeRepositoryImpl.getRequiredTypeConverters());
        return hashMap;
    }
}
