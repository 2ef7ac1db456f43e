/*
 * Sets up the app's local SQLite database "app-data" at version 1. On creation it builds a
 * templates table and a users table, each with a unique index on id. Templates link to users
 * through userId. upgradeSchema does nothing, so a version change leaves the existing tables as
 * they are.
 */
package app.injection

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseConnection

internal class AppDatabaseHelper(
    context: Context,
) : DatabaseConnection(context) {
    override val databaseName: String get() = "app-data"

    override val version: Int get() = 1

    override fun createSchema(db: SQLiteDatabase) {
        db.createTables()
    }

    override fun upgradeSchema(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    ) {
        /* no-op */
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has these
     * tables or indexes does nothing and raises no error.
     */
    private fun SQLiteDatabase.createTables() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS templates (id VARCHAR(120) PRIMARY KEY, lastModified INTEGER," +
                "enabled BOOLEAN NOT NULL,origin VARCHAR(120) NOT NULL,synchronized BOOLEAN NOT NULL," +
                "fileContentHash VARCHAR(120), data TEXT,rank INTEGER,userId VARCHAR(120), FOREIGN KEY (userId) REFERENCES users(id));",
        )
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS template_id_unique ON templates (id);")
        // Templates are created before users. SQLite accepts a foreign key naming a table that
        // does not exist yet, so this order still works.
        execSQL(
            "CREATE TABLE IF NOT EXISTS users (id VARCHAR(120) PRIMARY KEY, lastModified INTEGER," +
                "active BOOLEAN NOT NULL,data TEXT);",
        )
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_id_unique ON users (id);")
    }
}
