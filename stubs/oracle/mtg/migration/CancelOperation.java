/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migration;

public class CancelOperation
{
  private static boolean m_cancelRequested = false;

  /** Requests that the running operation stops at its next check. */
  public static void set()
  {
    m_cancelRequested = true;
  }

  public static void isSet() throws MigrationStopException
  {
    if (m_cancelRequested)
    {
      throw new MigrationStopException();
    }
  }
}
