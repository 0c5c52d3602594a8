/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migrationServer;

public interface Logging
{
  /** The kinds of schema object that a log line is about. */
  public static final int SCHEMA_OBJ_NONE  = 0;
  public static final int SCHEMA_OBJ_TABLE = 1;
}
