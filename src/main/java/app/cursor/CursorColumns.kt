package app.cursor

import android.database.Cursor

/** The current row's value in the named column; throws when the column does not exist. */
fun Cursor.getStringColumn(column: String): String = getString(getColumnIndexOrThrow(column))

fun Cursor.getIntColumn(column: String): Int = getInt(getColumnIndexOrThrow(column))
