/*
 * Builds a SqliteOpenHelper from an OpenHelperConfig through its single create method.
 */
package app.database;

public interface OpenHelperFactory {

    SqliteOpenHelper create(OpenHelperConfig configuration);
}
