/*
 * Serves two roles. As a Parse SaveCallback it reports the outcome of a password save with a short
 * toast. As a SupportSQLiteOpenHelper.Factory it builds a framework SQLite helper tied to the
 * stored context.
 */
package app.signup

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.parse.ParseException
import com.parse.SaveCallback
import com.welralix.oms.R

class SaveToastCallback(private val context: Context) : SaveCallback, SupportSQLiteOpenHelper.Factory {
    override fun done(e: ParseException?) {
        android.widget.Toast.makeText(context, if (e == null) R.string.PasswordChanged else R.string.CheckInternetConection, android.widget.Toast.LENGTH_SHORT).show()
    }

    // Opens the database in the no-backup directory
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // A null name, which would mean an in-memory database, or an empty name is rejected with
        // IllegalArgumentException before any helper is created.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The configuration keeps the given name and callback, but its context is replaced by the
        // one held by this class.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true))
    }
}
