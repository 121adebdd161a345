/*
 * Forwards SQLite corruption reports to a DatabaseCallback, passing whatever
 * CommonUtils.getOrCreateRef returns for the stored dbRef and the failing database.
 */
package app.sqlite

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import app.core.CommonUtils
import app.database.DatabaseCallback

class CorruptionHandler(private val callback: DatabaseCallback,
        private val dbRef: DatabaseRef): DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase) {
        callback.onCorruption(CommonUtils.getOrCreateRef(dbRef, dbObj))
    }

}
