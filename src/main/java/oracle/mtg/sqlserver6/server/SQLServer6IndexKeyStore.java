package oracle.mtg.sqlserver6.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The captured index columns and primary keys of each source database, held in the
 * MTG_SYSIDXCOL and MTG_SYSPRIMKEY tables.
 */
public class SQLServer6IndexKeyStore
{
  /** Deletes the rows of one source database from both tables.
   *  @param   con    Repository connection
   *  @param   dbId   Source database id
   */
  public static void truncate(Connection con, int dbId) throws SQLException
  {
    String[] tables = {"MTG_SYSIDXCOL", "MTG_SYSPRIMKEY"};
    for (int i = 0; i < tables.length; i++)
    {
      PreparedStatement stmt = con.prepareStatement("DELETE FROM " + tables[i] + " WHERE DB_ID = ?");
      try
      {
        stmt.setInt(1, dbId);
        stmt.executeUpdate();
      }
      finally
      {
        stmt.close();
      }
    }
  }
}
