/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.oracleModel.server;

/** The Oracle datatypes of the repository's columns. */
public interface OracleDatatypeIdentifiers
{
  public static final String ORACLE_NUMBER   = "NUMBER";
  public static final String ORACLE_VARCHAR2 = "VARCHAR2";
  public static final String ORACLE_CHAR     = "CHAR";
  public static final String ORACLE_DATE     = "DATE";
  public static final String ORACLE_RAW      = "RAW";
}
