/*
 * Query contract made of its SQL text, its argument count, and a step that binds those arguments
 * onto a SqliteProgram.
 */
package app.database;

public interface SqliteQuery {


    String getSql();

    void bindTo(SqliteProgram statement);

    int getArgCount();
}
