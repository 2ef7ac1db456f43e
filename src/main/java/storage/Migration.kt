/*
 * Base for a database step from fromVersion to toVersion. Both versions are 0 until they are set.
 */
package storage

import database.SqliteDatabase

abstract class Migration {

    var fromVersion = 0

    var toVersion = 0

    abstract fun migrate(db: SqliteDatabase)
}
