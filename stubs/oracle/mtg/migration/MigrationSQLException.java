/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migration;

public class MigrationSQLException extends MigrationException
{
  public MigrationSQLException(String message)
  {
    super(message);
  }
}
