package oracle.mtg.sqlserver6.server;

/**
 * Holds plain constants only, so the class is final.
 */
public final class SQLServer6Consts {
  public static final int MASTER_DBID = 1;

  /**
   * These keys are spelled the same as their constant names, so a rename must keep the stored key
   * string.
   */
  public static final String SHOW_CAPTURE_INTRO_PAGE = "SHOW_CAPTURE_INTRO_PAGE";
  public static final String SOURCE_USERNAME = "SOURCE_USERNAME";
  public static final String SOURCE_PASSWORD = "SOURCE_PASSWORD";
  public static final String SOURCE_ODBC_DSN = "SOURCE_ODBC_DSN";
  /** Name of the source database */
  public static final String SOURCE_DATABASE = "SOURCE_DATABASE";

////////////////////////////////////////////////////////////////////////////
//
// Constants to track SQL SERVER 6.5 database objects.
//
////////////////////////////////////////////////////////////////////////////

// Table
public static final String TABLE = "U";

// View
public static final String VIEW = "V";

// Stored procedure
public static final String PROCEDURE = "P";

// Rule
public static final String RULE = "R";

// Trigger
public static final String TRIGGER = "TR";

// Database
public static final String DATABASE = "DB";  

// Foreign key
public static final String FOREIGN_KEY = "F";

// Group
public static final String GROUP = "G";  

// Index
public static final String INDEX = "I";  

// Login
public static final String LOGIN = "L"; 

// Primary key
public static final String PRIMARY_KEY = "K"; 

// User
public static final String USER = "USER"; 

// User-defined datatype
public static final String USER_TYPE = "UDT"; 

// Check constraint.
public static final String CHECK = "C"; 

// End of row and end of column separator characters.
public static final String END_OF_ROW = "\u00d1";
/**
 * Each separator is a single non-ASCII character, so text holding either one cannot be told apart
 * from a row or column break.
 */
public static final String END_OF_COL = "\u00ba";

// The name of the SQL Server 6.5 master database.
public static final String MASTER_DBNAME = "MASTER";  

  public static final String SM_LOAD_TYPE = "SM_LOAD_TYPE";
  
  public static final String DSML_SOURCE_DIRECTORY = "DSML_SOURCE_DIRECTORY";
  
  /**
   * Upper bound on DSML files.
   */
  public static final int MAX_DSML_FILES = 1000;
}
