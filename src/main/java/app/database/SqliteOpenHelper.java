/*
 * Closeable helper giving a database name, a write-ahead logging switch, and readable or writable
 * SqliteDatabase handles.
 */
package app.database;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {

    String getDatabaseName();


    void setWriteAheadLoggingEnabled(boolean enabled);


    SqliteDatabase getWritableDatabase();


    SqliteDatabase getReadableDatabase();
}
