/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.disconnectedModel;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HexFormat;
import java.util.Vector;

import oracle.mtg.oracleModel.server.OracleDatatypeIdentifiers;

/**
 * Prepares the insert of one captured row into its source model table, whose first column,
 * DB_ID, holds the id of the source database that the row came from.
 */
public class GeneratePreparedStatement implements OracleDatatypeIdentifiers
{
  private Connection m_con;
  private int        m_dbId;
  private String[]   m_tableTypes;
  private String     m_tableName;
  private Vector     m_row;

  /**
   * @param tableTypes  the Oracle type of each column of the table, DB_ID first
   * @param row         the row's String values, an empty one for NULL
   */
  public GeneratePreparedStatement(Connection con, int dbId, String[] tableTypes,
                                   String tableName, Vector row)
  {
    m_con        = con;
    m_dbId       = dbId;
    m_tableTypes = tableTypes;
    m_tableName  = tableName;
    m_row        = row;
  }

  public PreparedStatement getPreparedStatement() throws SQLException
  {
    if (m_row.size() != m_tableTypes.length - 1)
      throw new SQLException(m_tableName + " takes " + (m_tableTypes.length - 1) +
                             " values, the row has " + m_row.size());
    Object[] values = new Object[m_row.size()];
    for (int i = 0; i < values.length; i++)
      values[i] = convert(m_tableTypes[i + 1], (String)m_row.elementAt(i));

    StringBuffer sql = new StringBuffer("INSERT INTO " + m_tableName + " VALUES (?");
    for (int i = 0; i < values.length; i++)
      sql.append(", ?");
    sql.append(")");
    PreparedStatement stmt = m_con.prepareStatement(sql.toString());
    stmt.setInt(1, m_dbId);
    for (int i = 0; i < values.length; i++)
      stmt.setObject(i + 2, values[i]);
    return stmt;
  }

  /** The row's values as one line of text. */
  public String getInsertValues()
  {
    StringBuffer values = new StringBuffer();
    for (int i = 0; i < m_row.size(); i++)
    {
      if (i > 0)
        values.append(", ");
      values.append(m_row.elementAt(i));
    }
    return values.toString();
  }

  private static Object convert(String type, String value) throws SQLException
  {
    if (value.length() == 0)
      return null;
    try
    {
      if (type.equals(ORACLE_NUMBER))
        return new BigDecimal(value);
      if (type.equals(ORACLE_DATE))
      {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        return new Timestamp(format.parse(value).getTime());
      }
      if (type.equals(ORACLE_RAW))
        return HexFormat.of().parseHex(value);
    }
    catch (ParseException | IllegalArgumentException ex)
    {
      throw new SQLException("'" + value + "' is not a " + type + " value");
    }
    return value;
  }
}
