/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/** The source model tables of the repository. */
public class SourceModel
{
  public SourceModel(LoggingImpl logService)
  {
  }

  /**
   * Empties each table that MTG_SOURCE_LOAD lists for the database type as held once for every
   * source database (MULTIPLE = 'Y'); the plug-in empties the master-only ones itself.
   */
  public void truncateSourceModel(Connection con, int dbType) throws SQLException
  {
    Vector tables = new Vector();
    PreparedStatement stmt = con.prepareStatement
      (" SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD "+
       " WHERE DB_TYPE = ? AND MULTIPLE = 'Y'");
    stmt.setInt(1, dbType);
    ResultSet rs = stmt.executeQuery();
    while (rs.next())
      tables.addElement(rs.getString(1));
    rs.close();
    stmt.close();

    Statement s = con.createStatement();
    for (int i = 0; i < tables.size(); i++)
      s.executeUpdate("DELETE FROM " + tables.elementAt(i));
    s.close();
  }
}
