/*
 * Cursor factory that picks its behaviour by kind: kind 0 binds a SqliteQuery and builds a plain
 * SQLiteCursor, while any other kind hands every argument to a function payload.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabase.CursorFactory
import android.database.sqlite.SQLiteQuery
import app.database.SqliteQuery

class DelegatingCursorFactory constructor(private val payload: Any, private val kind: Int): CursorFactory {

    @Suppress("UNCHECKED_CAST")
    override fun newCursor(db: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor = when (kind) {
        // The payload must be a SqliteQuery here, otherwise the cast throws ClassCastException;
        // the query argument must be non-null because of the `!!`.
        0 -> {
            val sqlQuery = (payload as SqliteQuery)
            sqlQuery.bindTo(SqliteProgramAdapter(query!!))
            SQLiteCursor(masterQuery, editTable, query)
        }
        else -> {
            val factory = (payload as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor)
            factory(db, masterQuery, editTable, query)
        }
    }

}
