package app.database;

/**
 * The bindNull, bindString and bindLong calls used by the update callables come from
 * SqliteProgram.
 */
public interface SqliteStatement extends  SqliteProgram {

  /**
   * Execute this SQL statement.
   */
  
  void execute();

  /**
   * Execute a statement that returns a 1 by 1 table with a numeric value.
   */
  long simpleQueryForLong();

  /**
   * Execute a statement that returns a 1 by 1 table with a text value.
   */
  
  String simpleQueryForString();

  /**
   * Execute this SQL statement and return the ID of the row inserted due to this call.
   */
  long executeInsert();

  /**
   * Execute this SQL statement and return the number of rows affected.
   */
  int executeUpdateDelete();
}
