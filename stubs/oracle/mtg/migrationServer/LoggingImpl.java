/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migrationServer;

import java.util.Vector;

/**
 * Prints each log line on standard output behind its kind and keeps it until the project's logs
 * are deleted.
 */
public class LoggingImpl implements Logging
{
  private Vector m_messages = new Vector();

  public Vector getMessages()
  {
    return m_messages;
  }

  public void writeInfoLog(String message, int phase, int severity, int objectId,
                           int objectType, int projectId)
  {
    write("INFO", message);
  }

  public void writeErrorLog(String message, int phase, int severity, int objectType, int objectId)
  {
    write("ERROR", message);
  }

  public void writeSummaryLog(String message, int phase, int severity, int objectType, int objectId)
  {
    write("SUMMARY", message);
  }

  public void deleteCapturePhaseLogs(int projectId)
  {
    m_messages.removeAllElements();
  }

  public void deleteCreatePhaseLogs(int projectId)
  {
    m_messages.removeAllElements();
  }

  public void deleteMigrationPhaseLogs(int projectId)
  {
    m_messages.removeAllElements();
  }

  private void write(String kind, String message)
  {
    String line = kind + ": " + message;
    System.out.println(line);
    m_messages.addElement(line);
  }
}
