/*
 * Runs SQL on every connection through SQLiteDatabase.execPerConnectionSQL.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase

object SqlExecutor {

    fun execPerConnectionSql(db: SQLiteDatabase, sql: String, bindArgs: Array<Any>?) {
        db.execPerConnectionSQL(sql, bindArgs)
    }

}
