/*
 * Base for typed stores over a shared DatabaseConnection. Subclasses run writes through
 * runInTransaction and report what changed by publishing a Changes batch, which goes to
 * subscribers of changes.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class Store<D>(
    private val databaseConnection: DatabaseConnection
) {
    /**
     * A PublishSubject, so subscribers only receive batches published after they subscribe.
     */
    private val changesSubject: Observable<Changes> = PublishSubject.create()
    val changes: Observable<Changes> get() = changesSubject

    inner class Changes {
        val added = mutableSetOf<D>()
        val updated = mutableSetOf<D>()
        val removed = mutableSetOf<D>()
    }

    fun publishChanges(changes: Changes) {
        (changesSubject as PublishSubject<Changes>).onNext(changes)
    }

    /**
     * Commits only if the block returns normally. An exception makes endTransaction roll back, and
     * the outer finally still releases the connection lock.
     */
    protected fun runInTransaction(runnable: (SQLiteDatabase) -> Unit) {
        val database = databaseConnection.acquireDatabase()
        try {
            database.beginTransaction()
            try {
                runnable(database)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            databaseConnection.unlock()
        }
    }

}
