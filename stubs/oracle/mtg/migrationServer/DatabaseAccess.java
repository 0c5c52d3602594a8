/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.mtg.migration.MigrationSQLException;

/** Hands out connections to the repository database at a JDBC URL. */
public class DatabaseAccess
{
  private String m_url;

  public DatabaseAccess(String url)
  {
    m_url = url;
  }

  public Connection getRepositoryConnection() throws MigrationSQLException
  {
    try
    {
      return DriverManager.getConnection(m_url);
    }
    catch (SQLException ex)
    {
      throw new MigrationSQLException(ex.getMessage());
    }
  }

  public void releaseRepositoryConnection(Connection con)
  {
    try
    {
      if (con != null)
        con.close();
    }
    catch (SQLException ex)
    {
      System.out.println("Exception :DatabaseAccess.releaseRepositoryConnection(): "+ex.toString());
    }
  }

  /** The repository here is H2, not Oracle Lite. */
  public boolean isRepositoryOLite()
  {
    return false;
  }
}
