/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migrationServer;

/** Hands the host's services to the plug-in. */
public class ServiceAccess
{
  private LoggingImpl    m_logService;
  private DatabaseAccess m_dbAccess;
  private Project        m_projectService;

  public ServiceAccess(LoggingImpl logService, DatabaseAccess dbAccess, Project projectService)
  {
    m_logService     = logService;
    m_dbAccess       = dbAccess;
    m_projectService = projectService;
  }

  public LoggingImpl getLoggingService()
  {
    return m_logService;
  }

  public DatabaseAccess getDatabaseAccess()
  {
    return m_dbAccess;
  }

  public Project getProjectService()
  {
    return m_projectService;
  }
}
