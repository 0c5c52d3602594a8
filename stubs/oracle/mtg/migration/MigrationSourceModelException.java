/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migration;

public class MigrationSourceModelException extends MigrationException
{
  public MigrationSourceModelException(String message)
  {
    super(message);
  }
}
