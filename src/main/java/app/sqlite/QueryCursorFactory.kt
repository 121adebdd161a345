/*
 * Function object that binds a SqliteQuery's arguments to the compiled query and then returns an
 * SQLiteCursor, matching what DelegatingCursorFactory does for kind 0.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.database.SqliteQuery

class QueryCursorFactory constructor(private val queryCallback: SqliteQuery): (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor {

    override fun invoke(db: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        // Binding happens before the cursor is created so the query runs with its arguments bound;
        // a null query throws.
        queryCallback.bindTo(SqliteProgramAdapter(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }

}
