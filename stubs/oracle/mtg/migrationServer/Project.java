/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migrationServer;

import java.util.Hashtable;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;

/** The migration project: its id, its source database type and its attributes. */
public class Project
{
  /** What the plug-in reads of the project. */
  public static class ProjectInfo
  {
    public int dbtype;
  }

  private int m_projectId;
  private ProjectInfo m_info = new ProjectInfo();
  private Hashtable m_attributes = new Hashtable();

  public Project(int projectId, int dbtype)
  {
    m_projectId = projectId;
    m_info.dbtype = dbtype;
  }

  public int getProjectId() throws MigrationBadIdException
  {
    if (m_projectId <= 0)
      throw new MigrationBadIdException("Bad project id " + m_projectId);
    return m_projectId;
  }

  public ProjectInfo getProjectInfo()
  {
    return m_info;
  }

  /** Keeps the value of an attribute, one for each name and id. */
  public void setAttribute(int projectId, String name, int id, String value)
    throws MigrationBadIdException, MigrationSQLException
  {
    if (projectId != getProjectId())
      throw new MigrationBadIdException("Bad project id " + projectId);
    m_attributes.put(name + "." + id, value);
  }

  public String getAttribute(String name, int id)
  {
    return (String)m_attributes.get(name + "." + id);
  }
}
