/*
 * Persists each user's Config objects as rows of the templates table, storing the serialized JSON
 * next to columns for origin, enabled, synchronized, rank and modification time. Public calls do
 * their work inside runInTransaction and call publishChanges with the touched configs only after
 * the block returns. Writes pass through insertOrUpdateConfig, which carries the rank over from a
 * matching row and keeps one enabled config per user before saveConfig writes the row.
 */
package config.service

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.cursor.getIntColumn
import app.cursor.getStringColumn
import app.database.DatabaseConnection
import app.database.Store
import app.user.User
import com.google.gson.Gson
import com.belritra.configs.Config

class ConfigStore(databaseConnection: DatabaseConnection,
                  private val gson: Gson,
                  private val configFactory: Config.ConfigCodec
) : Store<Config>(databaseConnection) {

    /**
     * Uses the default insertOrUpdateConfig arguments, so the incoming enabled flag is kept and
     * only the rank is taken from an existing row.
     */
    fun storeConfig(user: User, config: Config) {
        val changes = Changes()

        runInTransaction {
            insertOrUpdateConfig(it, user, config)
            changes.added.add(config)
        }

        publishChanges(changes)
    }

    /**
     * Clears the enabled flag of every currently enabled config of the user and publishes those
     * configs.
     */
    fun disableOtherConfigs(user: User) {
        deactivateConfigs(user, true)
    }

    fun getConfigs(user: User?): List<Config> {
        // A null user gets an empty list without touching the database; otherwise the configs come
        // back in ascending rank order.
        if (user == null) return emptyList()
        var configs = emptyList<Config>()
        runInTransaction {
            configs = loadUserConfigs(it, user)
        }
        return configs
    }

    fun replaceConfigs(user: User, configs: List<Config>) {
        // Builds one placeholder per config, so three configs give "?,?,?". An empty list gives
        // NOT IN (), which SQLite treats as true for every row, so all of the user's cloud configs
        // are deleted.
        val idPlaceholders = configs.joinToString(",") { "?" }
        // The first two arguments bind "origin=?" and "userId=?"; the config ids bind the NOT IN
        // placeholders in the same order.
        val idArgs = listOf("CLOUD", user.id) + configs.map { it.configId }
        val changes = Changes()

        // The enabled config is read before the delete, so an incoming config with the same name
        // but a new id can still take its rank and enabled flag.
        runInTransaction { database ->
            val enabled = findEnabledConfig(database, user)
            // Remove old cloud configs
            database.delete(
                "templates",
                "origin=? AND userId=? AND id NOT IN ($idPlaceholders)",
                idArgs.toTypedArray()
            )

            // Add or update cloud configs
            configs.forEach { config ->
                insertOrUpdateConfig(
                        database,
                        user,
                        config,
                        enabled,
                        true
                )
                changes.added.add(config)
            }
        }

        publishChanges(changes)
    }

    @SuppressLint("Range")
    private fun readConfig(cursor: Cursor): Config {
        // The origin and synchronized columns are passed to the codec as overrides, and the
        // enabled column is applied after decoding, so the stored columns win over the JSON.
        val origin = Config.Origin.valueOf(cursor.getStringColumn("origin"))
        val configString = cursor.getString(cursor.getColumnIndex("data"))
        val synchronized = cursor.getIntColumn("synchronized") != 0
        val config = configFactory.deserialize(configString, overrideOrigin = origin, overrideSynchronized = synchronized)
        config.enabled.set(cursor.getIntColumn("enabled") != 0)
        return config
    }

    private fun loadUserConfigs(database: SQLiteDatabase, user: User): List<Config> {
        val configs = ArrayList<Config>()
        // The rank ordering makes ensureEnabled fall back to the lowest-ranked remaining config.
        database.query(
            "templates", null,
            "userId=?", arrayOf(user.id),
            null, null,
            "rank ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                configs.add(readConfig(cursor))
            }
        }
        return configs
    }

    /**
     * The user's enabled config. If several rows are enabled, the first row the cursor returns is
     * used.
     */
    private fun findEnabledConfig(database: SQLiteDatabase, user: User): Config? {
        return database.query(
                "templates", null,
                "enabled=? AND userId=?", arrayOf("1", user.id),
                null, null, null
        ).use { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                readConfig(cursor)
            } else {
                null
            }
        }
    }

    private fun findConfigById(database: SQLiteDatabase, configId: String, filter: String? = null,
                              additionalArgs: List<String>? = null): Config? {
        // The optional filter is appended in parentheses: "lastModified < 5000" gives "id = ? AND
        // (lastModified < 5000)". Any additionalArgs bind after the id, and the limit of 1 returns
        // at most one row.
        val selection = "id = ? " + (filter?.run { "AND ($this)"} ?: "")
        val args = mutableListOf(configId).also { if (additionalArgs != null) it.addAll(additionalArgs) }
        return database.query("templates", null,
                selection, args.toTypedArray(),
                null, null, null, "1").use { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                readConfig(cursor)
            } else {
                null
            }
        }
    }

    private fun saveConfig(database: SQLiteDatabase, user: User, oldConfig: Config?, config: Config) {

        val data = gson.toJson(config)

        val values = ContentValues()
        values.put("id", config.configId)
        // Every save stamps the current time, and markSynchronizedBefore compares its timestamp
        // against this value.
        values.put("lastModified", System.currentTimeMillis())
        values.put("enabled", config.enabled.get())
        values.put("origin", config.origin.get()?.name ?: "PRESET")
        values.put("synchronized", config.synchronizedFlag.get())
        values.put("data", data)
        values.put("rank", config.rank)
        values.put("userId", user.id)

        // When an old row exists it is updated in place by id. Otherwise the insert uses
        // CONFLICT_REPLACE, which overwrites any row that collides on a unique constraint.
        // ensureEnabled and deactivateConfigs pass null, so their saves always take the insert
        // path.
        if (oldConfig != null) {
            database.updateWithOnConflict("templates", values,
                    "id=?", arrayOf(config.configId),
                    SQLiteDatabase.CONFLICT_REPLACE)
            Log.e("ConfigStore",
                    "Updated config (rank ${config.rank}) $data"
            )
        } else {
            database.insertWithOnConflict("templates", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE)
            Log.e("ConfigStore",
                    "Inserted config (rank ${config.rank}) $data"
            )
        }
    }

    private fun insertOrUpdateConfig(database: SQLiteDatabase, user: User, config: Config,
                                     enabledConfig: Config? = null,
                                     preservingEnabledFlag: Boolean = false) {
        val oldConfig = findConfigById(database, config.configId)
        if (oldConfig != null) {
            copyConfigState(config, oldConfig, preservingEnabledFlag)
        } else if (enabledConfig != null
                && enabledConfig.origin.get() == Config.Origin.CLOUD
                && enabledConfig.name.get() == config.name.get()) {
            copyConfigState(config, enabledConfig, preservingEnabledFlag)
        } else {
            config.applySettings(true)
        }

        // This step runs before saveConfig, so the row written next stays the only enabled one.
        // ensureEnabled may also set this config's flag in memory, and the save then persists it.
        // For example, a user's first config that arrives disabled finds no others and is saved as
        // enabled.
        if (config.enabled.get()) {
            disableOtherConfigs(user)
        } else {
            ensureEnabled(user, config)
        }

        saveConfig(database, user, oldConfig, config)
    }

    /**
     * The rank is always copied, but the enabled flag is copied only when preservingEnabledFlag is
     * set, as replaceConfigs does.
     */
    private fun copyConfigState(config: Config, oldConfig: Config, preservingEnabledFlag: Boolean) {
        config.rank = oldConfig.rank
        if (preservingEnabledFlag) config.enabled.set(oldConfig.enabled.get())
    }

    private fun ensureEnabled(user: User, disabledConfig: Config?) {
        // The config itself is left out by id, because its stored row may still be the enabled one
        // being replaced.
        runInTransaction { database ->
            val configs = loadUserConfigs(database, user).filter { it.configId != disabledConfig?.configId }

            // An enabled config already exists, so just return
            if (configs.any { it.enabled.get() })
                return@runInTransaction

            // Otherwise enable the first one to have at least one enabled
            val first = configs.firstOrNull()
            // The lowest-ranked other config becomes enabled and is saved at once. If there is no
            // other config, only disabledConfig's in-memory flag is set, and the caller's save
            // writes it.
            if (first != null) {
                // And update the store right away
                first.enabled.set(true)
                saveConfig(database, user, null, first)
            } else {
                // If no other config is stored, just enable the passed config
                disabledConfig?.enabled?.set(true)
            }
        }
    }

    private fun deactivateConfigs(user: User, keyboardConfigs: Boolean) {
        val changes = Changes()

        runInTransaction { database ->
            val configs = loadUserConfigs(database, user)

            configs.forEach { config ->
                if (config.enabled.get() == keyboardConfigs) {
                    config.enabled.set(false)
                    saveConfig(database, user, null, config)
                    changes.added.add(config)
                }
            }
        }

        publishChanges(changes)
    }

    private fun markSynchronizedBefore(
        config: Config,
        timestamp: Long,
        changes: Changes,
        database: SQLiteDatabase
    ) {
        // A row matches only if it was last modified before the timestamp. With a timestamp of
        // 5000, a row stamped 4000 is updated but a row stamped 6000 keeps its flag.
        val oldConfig = findConfigById(database, config.configId, "lastModified < $timestamp")
        // A row already in that state is no change: reporting it would start the same upload again.
        if (oldConfig != null && oldConfig.synchronizedFlag.get() != config.synchronizedFlag.get()) {
            // Only the synchronized column is written, so lastModified keeps its old value.
            val values = ContentValues()
            values.put("synchronized", config.synchronizedFlag.get())
            changes.added.add(config)
            database.updateWithOnConflict("templates", values,
                    "id=?", arrayOf(config.configId), SQLiteDatabase.CONFLICT_REPLACE)
            Log.e("ConfigStore",
                    "Updated config id=${config.name.get()} synchronized=${config.synchronizedFlag.get()}")
        }
    }

    fun markSynchronized(config: Config, withoutModificationsSince: Long) {
        val changes = Changes()

        runInTransaction {
            markSynchronizedBefore(config, withoutModificationsSince, changes, it)
        }

        publishChanges(changes)
    }

    companion object
}
