/*
 * Persists users in the "users" table, one row per id, holding the Gson JSON in data, a
 * lastModified time and an active column that every load copies into changeRegistry. Reads parse
 * rows through UserFactory. Writes go through persistUser, and each public method then decides
 * whether to publish the resulting Changes.
 */
package app.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.cursor.getIntColumn
import app.cursor.getStringColumn
import app.database.DatabaseConnection
import app.database.Store
import com.google.gson.Gson

class UserStore(
    databaseConnection: DatabaseConnection,
    private val gson: Gson,
    private val userFactory: User.UserFactory
) : Store<User>(databaseConnection) {
    companion object
    /**
     * Looks the user up first so that the published Changes carry the full User; if no row has
     * this id, nothing is deleted or published.
     */
    fun deleteUser(uuid: String, notifyDataChanged: Boolean) {
        runInTransaction { db ->
            findUserById(db, uuid)
                ?.let { user -> deleteUsers(listOf(user), notifyDataChanged) }
        }
    }

    fun saveUser(user: User, notifyDataChanged: Boolean) {
        // Clears the active flag before writing, so the saved row has active 0 and loadActiveUser
        // will not return it.
        user.changeRegistry.set(false)
        val changes = persistUser(user)
        if (notifyDataChanged) {
            publishChanges(changes)
        }
    }

    fun deleteUsers(users: List<User>, notifyDataChanged: Boolean) {
        // One placeholder per user, e.g. three users give "id IN (?,?,?)" bound to their three
        // ids.
        val questionMarks = users.joinToString(",") { "?" }
        val uuids = mutableListOf<String>()
        users.forEach { uuids.add(it.id) }
        val changes = Changes()
        runInTransaction { db ->
            db.delete("users", "id IN ($questionMarks)", uuids.toTypedArray())
            // Every passed user is reported as removed, whether or not a row matched its id.
            changes.removed.addAll(users)
            Log.d("UserStore", "Deleted users with ids $uuids")
        }
        if (notifyDataChanged) {
            publishChanges(changes)
        }
    }
    fun loadActiveUser(): User? {
        var activeUser: User? = null
        runInTransaction { db ->
            val cursor = db.query(
                "users",
                null,
                "active = 1",
                null,
                null,
                null,
                null,
                "1"
            )
            cursor.use {
                // Only the first row matching active = 1 is read; with none, null is returned.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val userJson = cursor.getStringColumn("data")
                    activeUser = userFactory.parseUser(userJson)
                    activeUser!!.changeRegistry.set(cursor.getIntColumn("active") != 0)
                }
            }
        }
        return activeUser
    }
    fun loadAllUsers(): MutableList<User> {
        val allUsers = mutableListOf<User>()
        runInTransaction { db ->
            val cursor = db.query(
                "users",
                null,
                null,
                null,
                null,
                null,
                "id ASC"
            )
            cursor.use {
                while (it.moveToNext()) {
                    val userJson = it.getStringColumn("data")
                    val user = userFactory.parseUser(userJson)
                    // The active state comes from the column because the JSON does not hold it;
                    // rows come back in ascending id order.
                    user.changeRegistry.set(it.getIntColumn("active") != 0)
                    allUsers.add(user)
                }
            }
        }
        return allUsers
    }
    /**
     * Runs on the db the caller passes in, so it reads inside that caller's runInTransaction
     * block.
     */
    private fun findUserById(db: SQLiteDatabase, uuid: String): User? {
        val cursor = db.query(
            "users",
            null,
            "id = ?",
            arrayOf(uuid),
            null,
            null,
            null,
            "1"
        )
        cursor.use {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val userJson = cursor.getStringColumn("data")
                val user = userFactory.parseUser(userJson)
                user.changeRegistry.set(cursor.getIntColumn("active") != 0)
                // Returning from inside use still closes the cursor.
                return user
            }
        }
        return null
    }
    /**
     * Decides between update and insert from the existing row. It does not publish the change;
     * the caller decides whether to.
     */
    private fun persistUser(user: User): Store<User>.Changes {
        val changes = Changes()
        runInTransaction { db ->
            val oldUser = findUserById(db, user.id)
            val values = ContentValues().apply {
                put("id", user.id)
                put("lastModified", System.currentTimeMillis())
                // A true changeRegistry is what the "active = 1" filter in loadActiveUser matches;
                // the JSON in data leaves it out.
                put("active", user.changeRegistry.get())
                put("data", gson.toJson(user))
            }
            if (oldUser != null) {
                db.updateWithOnConflict("users", values,
                    "id=?", arrayOf(user.id), SQLiteDatabase.CONFLICT_REPLACE)
                Log.e("UserStore", "Updated user name=${user.name.get()}")
            } else {
                db.insertWithOnConflict("users", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE)
                Log.e("UserStore", "Inserted user name=${user.name.get()}")
            }
            // Inserts are reported as updated too, so subscribers see one kind of change for both
            // branches.
            changes.updated.add(user)
        }
        return changes
    }
    /**
     * Unlike saveUser, keeps the user's active flag as it is set and always publishes the change.
     */
    fun storeUser(user: User) {
        publishChanges(persistUser(user))
    }

}
