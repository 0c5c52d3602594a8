/*
 * Loads a captured catalog of a source database from disconnected DSML files into repository
 * tables, and can empty that model again so it can be refreshed. loadSourceModel turns the DSML
 * file table into lists of per-table metadata files through GenerateDSMLFormattedFiles. It loads
 * the master database first, records the other databases' names and ids as project attributes,
 * loads each remaining database, and then creates indexes. For each metadata file,
 * MetadataFileParser produces row vectors, and each row is inserted through
 * GeneratePreparedStatement using the column type list kept for that table. The fields
 * _currentDbId, _currentTableName and _insertStatements carry state between loadSourceModel and
 * populateSourceModel, so one instance runs one load at a time. truncateSourceModel deletes the
 * phase logs, empties the index key stores and model tables, and drops indexes.
 */
package oracle.mtg.sqlserver6.server;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.disconnectedModel.GenerateDSMLFormattedFiles;
import oracle.mtg.disconnectedModel.MetadataFileParser;
import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.SourceModel;
import oracle.mtg.oracleModel.server.OracleDatatypeIdentifiers;
import oracle.mtg.sqlserver6.ui.SQLServer6CaptureWizard;
import oracle.mtg.util.io.FileUtils;

/**
 * Implementing ResConsts and OracleDatatypeIdentifiers lets the code use resource keys such as
 * LOADING and the column type constants without qualification.
 */
public class SQLServer6DisconnSourceModelLoad
  implements ResConsts, OracleDatatypeIdentifiers{
  
  /**
   * Service facade that the constructor uses to get the logging, repository access and project
   * services.
   */
  private ServiceAccess m_serviceAccess;
  /**
   * Shared message bundle; every getString key used in this class comes from a ResConsts constant.
   */
  static ResourceBundle res = 
    ResourceBundle.
    getBundle("oracle.mtg.sqlserver6.server.SQLServer6ServerRes");
  private LoggingImpl    m_logService;
  private DatabaseAccess m_dbAccess;
  private Project        m_projectService;
  /**
   * Project database type, read once in the constructor. truncateSourceModel uses it to pick
   * tables from MTG_SOURCE_LOAD and passes it to SourceModel.truncateSourceModel. It stays 0 if
   * reading the project info fails.
   */
  private int _dbType;
  
  /**
   * Maps each DSML file key to a Vector of metadata Files, one per table. loadSourceModel replaces
   * it with the generator's table. Lookups depend on File.equals, which compares abstract
   * pathnames.
   */
  private Hashtable _dbXMLMetadataList = new Hashtable();
  /**
   * Set by loadSourceModel. Its keys are Files named after source databases, and getDbFile and
   * storeProjectDbInfo read only those keys.
   */
  private Hashtable m_DSMLTable = null;
  private Vector _insertValues = new Vector();
  /**
   * Unqualified name of the metadata file now loading. It is used as the table name for parsing,
   * for the type lookup and for log messages.
   */
  private String _currentTableName = null; 
  /**
   * Set just before each populateSourceModel call because MetadataFileParser reads this field
   * rather than the dbId argument.
   */
  private int _currentDbId = 0;
  private boolean isStartOfCol = false;
  private boolean isEndOfCol = false;
  public String currValue = "";
  
  /**
   * Row vectors for the table now loading. They are replaced for each metadata file and cleared
   * after that table's summary is logged.
   */
  private Vector _insertStatements = new Vector();
  
  /**
   * Maps each uppercase table name to its column type array. It is filled once in the constructor
   * and only read afterwards.
   */
  private Hashtable m_tableTypes = new Hashtable();
// CONSTANTS
  public static final int SYSCOLUMNS_PRINTFMT_COL = 12;

  
  /**
   * Resolves the services once, builds the type map, then reads the project database type. A
   * failure there is only printed, so construction still succeeds with _dbType at 0.
   */
  public SQLServer6DisconnSourceModelLoad(ServiceAccess serviceAccess)
  {
    m_serviceAccess  = serviceAccess;
    m_logService = m_serviceAccess.getLoggingService();
    m_dbAccess       = m_serviceAccess.getDatabaseAccess();
    m_projectService = m_serviceAccess.getProjectService();
    // Filled before the project lookup, so the type map exists even when that lookup throws.
    populateTableTypes();
    try{
      _dbType = m_projectService.getProjectInfo().dbtype;
      
    } catch (Exception e)
    {
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                         ".constructor(): "+e.toString());
    }
    
  }
  
  /** Populates the SQLServer source model from the DSML files,
   *  starting with the MASTER database.
   */

  public void loadSourceModel(Hashtable DSMLTable)
    throws MigrationStopException, MigrationSourceModelException
  {
    SourceModel mod            = new SourceModel (m_logService);
    // The returned instance is not kept; the call is made only for whatever effect it has on
    // SQLServer6ServiceLocator.
    SQLServer6ServiceLocator.getServiceInstance(m_serviceAccess);
    SQLServer6CaptureWizard wiz = new SQLServer6CaptureWizard();
    m_DSMLTable = DSMLTable;
   
    Statement                   stmt        = null;
    Connection                  con         = null;
    
    try
    {
      CancelOperation.isSet();
                                          
      int projectId = m_projectService.getProjectId();
      
      // This repository connection has to be released on every exit. The success path releases it
      // after closing stmt, and each catch below releases it before throwing.
      con = m_dbAccess.getRepositoryConnection();
      stmt = con.createStatement();
      
                                                   
      // Load Source Model
      // Generate XML metadata file
      _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL));
      // Groups the DSML content into per-database lists of metadata files, using the END_OF_ROW
      // and END_OF_COL separators. The result replaces the whole _dbXMLMetadataList.
      _dbXMLMetadataList = new GenerateDSMLFormattedFiles(m_DSMLTable,
                                                          m_logService,
                                                          SQLServer6Consts.END_OF_ROW,
                                                          SQLServer6Consts.END_OF_COL).
                                                         getDSMLFormattedFilesTable();
    
     // Populate Source Model
     _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_MASTER_TABLES));
     // Master goes first because storeProjectDbInfo and getDbId query the repository's
     // SYSDATABASES for the other databases. If no key is named like the master database, the
     // whole load stops with MigrationStopException.
     File masterFile = getDbFile(SQLServer6Consts.MASTER_DBNAME);
     if (masterFile != null)
      {
        // Must be set before populateSourceModel, because the parser takes the database id from
        // this field.
        _currentDbId = SQLServer6Consts.MASTER_DBID;
        populateSourceModel(con, masterFile,SQLServer6Consts.MASTER_DBID);    // Loading Master Tables
       _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADED_MASTER_TABLES));
       
        // Runs after the master tables are in, so that SYSDATABASES can resolve the other database
        // names.
        storeProjectDbInfo(con);              // Storing source db information
        
        // Walks every generated key and skips the master, which is already loaded. Hashtable
        // enumeration order is unspecified, so the other databases load in no fixed order.
        Enumeration enumeration = _dbXMLMetadataList.keys();
        while (enumeration.hasMoreElements())
        {
          File dbFile = (File)enumeration.nextElement();
          if (!(dbFile.getName().equalsIgnoreCase(SQLServer6Consts.MASTER_DBNAME)))
          {
            // A dbId of 0 means no SYSDATABASES row matched the file name, and that database is
            // skipped without a log entry. For example, a file named pubs with no row whose
            // upper-cased name is PUBS gets 0 and is not loaded.
            int dbId = getDbId(con, dbFile.getName());
            _currentDbId = dbId;
            if (dbId != 0)
            {
            _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL_FOR)+
                                      dbFile.getName());
  
            // A MigrationStopException from any one database ends the whole load; databases not
            // yet reached are not loaded.
            populateSourceModel(con, dbFile, dbId);
            m_logService.writeInfoLog(dbFile.getName()+" "+
                                      res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_LOADED),
                                      0,
                                      0,
                                      0,
                                      Logging.SCHEMA_OBJ_NONE,
                                      0);
            }
          } 
        }         

        // Index 
        sourceModelIndexCreate(con);
        // Reached only when the master file was found. Index creation never throws, so this
        // message is logged even if some indexes failed.
        _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_LOADED));
      }
      else
      {
        // No master table so cancel
        throw new MigrationStopException(); // Loading Source Model was
                                            // not successful
      
      }   
      // Only the success path closes stmt here; each catch closes it on its own before releasing
      // the connection.
      stmt.close();
      m_dbAccess.releaseRepositoryConnection(con);
    }// end try

    catch (MigrationStopException se)
    {
      // A stop is rethrown unchanged after cleanup, so callers can tell it apart from a general
      // failure. A stop comes from a missing master file, a failed table load or failed database
      // info storage.
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                         ".loadSourceModel(): "+se.toString());
      try
      {
        if(stmt != null)
          stmt.close();
            
      }
      catch (SQLException e){System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                                                ".loadSourceModel(): "+se.toString());}
      m_dbAccess.releaseRepositoryConnection(con);
      throw se;
    }	
    catch (MigrationException e)
    {
      
      // Other migration errors are wrapped in MigrationSourceModelException. The message starts
      // with the FAILED_TO_LOAD_SOURCE text and ends with the exception's toString.
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                         ".loadSourceModel(): "+e.toString());
      try
      {
        if(stmt != null)
          stmt.close();
        
      }
      catch (SQLException ex){System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                                                 ".loadSourceModel(): "+e.toString());}
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSourceModelException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE)+e.toString());
    }
    catch (SQLException ex)
    {
      
      // Repository SQL errors are wrapped the same way, but only the driver message is appended,
      // not the full toString.
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                         ".loadSourceModel(): "+ex.toString());
      try
      {
        if(stmt != null)
          stmt.close();
        
      }
      catch (SQLException e){System.out.println("Exception :SQLServer6DisconnSourceModelLoad"+
                                                ".loadSourceModel(): "+ex.toString());}
      
      m_dbAccess.releaseRepositoryConnection(con);
      
      throw new MigrationSourceModelException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE)+ex.getMessage());
    }
  }



/** Method used to store name and id of the source schemas in proejct tables
 *  for future reference
 *  @param   con               Repository connection
 *  @throws  MigrationStopException.
 */
private void storeProjectDbInfo(Connection con)
             throws MigrationStopException
{
  // One statement and one result set are reused across loop iterations, and the last ones left
  // open are closed after the loop.
  PreparedStatement stmt = null;
  ResultSet rs = null;
  String dbName = null;
  
  try
  {
    // Iterates the original DSML keys, not the generated table. Each non-master name is matched
    // against SYSDATABASES.NAME by upper-casing both sides, so matching ignores case.
    Enumeration enumeration = m_DSMLTable.keys();
    while (enumeration.hasMoreElements())
    {
      File  file = (File)enumeration.nextElement();
      dbName = file.getName();
      if (!dbName.equalsIgnoreCase(SQLServer6Consts.MASTER_DBNAME))
      {
        // Closes the previous iteration's statement before preparing the next one. Under JDBC,
        // closing a Statement also closes its open ResultSet.
        if (stmt != null)
        {
          stmt.close();
        }
        stmt = con.prepareStatement
          (  " SELECT NAME, DBID FROM SYSDATABASES "+
              " WHERE UPPER(NAME) = ? "); 
        stmt.setString(1, dbName.toUpperCase());
        rs = stmt.executeQuery();
           
        while (rs.next())
        {
          // Stores the id and name under SOURCE_DATABASE for the current project. A name that
          // matches several rows stores one attribute per row.
          m_projectService.setAttribute(m_projectService.getProjectId(),
                                        SQLServer6Consts.SOURCE_DATABASE,
                                        rs.getInt(2), rs.getString(1));      
        }
                      
      }    //end if MASTER
    } // end while enumeration.hasMoreElements()   
    
    // nothing was queried when only MASTER is present
    if (rs != null)
    {
      // Only the last result set and statement can still be open here; earlier ones were closed
      // through their statements inside the loop.
      rs.close();
    }
    if (stmt != null)
    {
      stmt.close();
    }
  
  } //end try
  catch (SQLException ex)
  {
    // Every failure in this method ends up as MigrationStopException after a best-effort close,
    // and loadSourceModel rethrows that unchanged.
    System.out.println("Exception :SQLServer6DisconnSourceModelLoad.storeProjectDbInfo(): "+ex.toString());
    try
    {     
      if (stmt != null)
      {
        stmt.close();
      }
      if (rs != null)
      {
        rs.close();
      }
    }
    catch (SQLException e)
    {
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad.storeProjectDbInfo(): "+ex.toString());
      throw new MigrationStopException();
    }
    throw new MigrationStopException();          
  }
  catch (MigrationBadIdException e)
  {
    // A bad project id from getProjectId is handled exactly like an SQL failure.
    System.out.println("Exception :SQLServer6DisconnSourceModelLoad.storeProjectDbInfo(): "+e.toString());
    try
    {     
      if (stmt != null)
      {
        stmt.close();
      }
      if (rs != null)
      {
        rs.close();
      }
    }
    catch (SQLException ex)
    {
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad.storeProjectDbInfo(): "+ex.toString());
      throw new MigrationStopException();
    }
    throw new MigrationStopException();          
  }
  catch (MigrationSQLException e)
  {
    // Failures reported by the project service as MigrationSQLException also become a stop.
    System.out.println("Exception :SQLServer6DisconnSourceModelLoad.storeProjectDbInfo(): "+e.toString());
    try
    {     
      if (stmt != null)
      {
        stmt.close();
      }
      if (rs != null)
      {
        rs.close();
      }
    }
    catch (SQLException ex)
    {
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad.storeProjectDbInfo(): "+ex.toString());
      throw new MigrationStopException();
    }
    throw new MigrationStopException();          
  }
}



/** Method used to get the file to a specific dbName
 *  @param   dbName  Source database
 *  @return  File
 */
private File getDbFile(String dbName)
{
  // Returns the first key whose name equals dbName ignoring case, or null if there is none. If two
  // keys differ only in case, Hashtable order decides which one is returned.
  File dbFile = null;
  Enumeration enumeration = m_DSMLTable.keys();
  while (enumeration.hasMoreElements())
  {
    File file = (File)enumeration.nextElement();
    if (file.getName().equalsIgnoreCase(dbName))
    {
      dbFile = file;
      break;
    }
  }
  return dbFile;
}


/** Method used to get the dbId of a specific source db
 *  @param   dbName  Source database
 *  @return  int     databaseID
 *  @throws  SQLException when the lookup fails
 */
private int getDbId(Connection con, String dbName)
            throws SQLException
{
  PreparedStatement stmt = null;
  ResultSet rs   = null;
  // Stays 0 when no row matches. If several rows match, the loop keeps the last dbId read.
  int dbId       = 0;
  try
  {
    stmt = con.prepareStatement
      (  " SELECT DBID FROM SYSDATABASES "+
          " WHERE UPPER(NAME) = ? "); 
    stmt.setString(1, dbName.toUpperCase());
    rs = stmt.executeQuery();
       
    while (rs.next())
    {
         dbId = rs.getInt(1);
      }
    // Closed only on the success path; in the catch below, closing the statement also closes the
    // result set under JDBC.
    rs.close();
    stmt.close();
  }
  catch (SQLException e)
  {  
    System.out.println("Exception :SQLServer6DisconnSourceModelLoad.getDbId(): "+e.toString());
    try
    {
      if (stmt != null)
        stmt.close();
    }
    catch (SQLException ex){}
    // Rethrown after printing. loadSourceModel turns it into MigrationSourceModelException, and
    // truncateSourceModel turns it into a FAILED_TO_TRUNCATE error.
    throw e;
  }
  return dbId;
}


/*****************************************************************************/
  private void populateSourceModel(Connection con, File dbFile, int dbId)
  throws MigrationStopException
  {
    
    // Holds the text of the most recently generated insert values, so that an error log can show
    // the data of the row that failed.
    String insertValues = "";
    
    try
    {
      // A database file with no generated list gives null here. The resulting exception is caught
      // at the end and becomes MigrationStopException.
      Vector dbVector = (Vector)_dbXMLMetadataList.get(dbFile);

       Enumeration enumeration = dbVector.elements();
       while (enumeration.hasMoreElements())
       {
         File file = (File)enumeration.nextElement();
         // The metadata file's unqualified name serves as the target table name. It has to match a
         // key of m_tableTypes, ignoring case, for the file to be loaded.
         _currentTableName = FileUtils.getUnqualifiedName(file.getName());
         
         // Parsing runs before the type check, so files for tables that are not in the type map
         // are still parsed before being skipped.
         _insertStatements = new MetadataFileParser(_currentDbId ,
                                                    fileToURL(file),
                                                    _currentTableName).
                                                    getInsertStatements();
         
         // Tables with no known column types are skipped without any log entry; only tables listed
         // in populateTableTypes are loaded.
         String[] tableTypes = getTableTypes(_currentTableName);
         if (tableTypes == null)
         {
           continue;
         }
         
         m_logService.writeInfoLog(res.getString(LOADING)+" "+_currentTableName,
                                  0,0,
                                  0,Logging.SCHEMA_OBJ_NONE,
                                  0);
         
         PreparedStatement pStatement = null;
         int rowsInserted = 0;
         int rowsFailed = 0;
         // Each row gets its own prepared statement. A failing row is counted and logged but does
         // not stop the table or the load.
         for (int h=0; h < _insertStatements.size(); h++)
         {
           Vector tempVector = (Vector)_insertStatements.elementAt(h);
           try
           {
             // Builds the insert from the row vector, the table's column type list and the dbId
             // argument.
             oracle.mtg.disconnectedModel.GeneratePreparedStatement gps = 
               new oracle.mtg.disconnectedModel.GeneratePreparedStatement(con, dbId, 
                                             tableTypes, 
                                             _currentTableName, tempVector);
             insertValues = gps.getInsertValues();
             pStatement = gps.getPreparedStatement();
             pStatement.executeUpdate();
             pStatement.close();
             // Counts only rows whose executeUpdate returned without an exception.
             rowsInserted++;
             
             
           }
           catch (Exception e)
           {
             // A failure while building or running the statement counts the row as failed. The
             // error log carries the table name, the exception message and insertValues.
             rowsFailed++;
            
             m_logService.writeErrorLog(res.getString(FAILED_TO_INSERT_ROW)
                    +_currentTableName+"; "+
                    e.getMessage() +"; "+
                    insertValues,
                    0,
                    2,
                    Logging.SCHEMA_OBJ_TABLE,
                    0);
             try
             {
               if (pStatement != null)
               pStatement.close();
             }
             catch (SQLException ex){}
           }
         }
         
         // The summary reports only the inserted count; failures appear only as separate error
         // entries. For example, 10 parsed rows with 2 failures log a summary of 8 plus two error
         // entries.
         m_logService.writeSummaryLog(rowsInserted+
                                      res.getString(ROWS_INSERTED_INTO)+
                                      _currentTableName,
                                      0,
                                      2,
                                      Logging.SCHEMA_OBJ_TABLE,
                                      0);
         
         //******  delete insertStatements vector for the next table
         _insertStatements.removeAllElements();
         
       }//end while
    }// end try
    catch (Exception e)
    {
      // Any error outside the per-row handling, such as a missing file list or a parse failure,
      // ends the load of this database with MigrationStopException.
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad.populateSourceModel(): "+e.toString());
      throw new MigrationStopException();
    }
  }//END populateSourceModel

/**
 *  Method used to get the types of the columns of a specific table
 *
 */
  private String[] getTableTypes(String tableName)
  {
    // A linear scan compares names ignoring case, then fetches with the uppercased name, which
    // works because every key is stored in uppercase. For example, sysobjects matches the key
    // SYSOBJECTS, and get("SYSOBJECTS") returns its array. The method returns null when there is
    // no match.
    String[] columnsTypes = null;
    
    Enumeration enumeration = m_tableTypes.keys();
    while (enumeration.hasMoreElements())
    {
      String str = (String)enumeration.nextElement();
      if (tableName.equalsIgnoreCase(str))
      {
        columnsTypes = (String[])m_tableTypes.get(str.toUpperCase());
        break;
      }
    }
    return columnsTypes; 
  }
  
  /**
   * Each array is the list of column types handed to GeneratePreparedStatement for that table, and
   * its length is that table's column count. For example, SYSDATABASES has 11 entries. Keys must
   * stay uppercase for getTableTypes to find them.
   */
  private void populateTableTypes()
  {
    String[] syslogins = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                          ORACLE_DATE, ORACLE_NUMBER, ORACLE_NUMBER,
                          ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                          ORACLE_VARCHAR2, ORACLE_VARCHAR2, ORACLE_VARCHAR2, ORACLE_VARCHAR2
                     };
    
    // Thirteen entries, with a date at position 3 (counting from 0) and varchar values in the last
    // four positions.
    m_tableTypes.put("SYSLOGINS", syslogins);
    
    
    String[] sysdatabases = {ORACLE_NUMBER, ORACLE_VARCHAR2, ORACLE_NUMBER, 
                             ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                             ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_DATE,
                             ORACLE_DATE, ORACLE_NUMBER
                            };
    m_tableTypes.put("SYSDATABASES", sysdatabases);
    
    
    String[] sysdevices  = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                            ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_VARCHAR2,
                            ORACLE_VARCHAR2, ORACLE_VARCHAR2, ORACLE_VARCHAR2
                           };
    m_tableTypes.put("SYSDEVICES", sysdevices);
    
    
    
    String[] sysusages = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                          ORACLE_NUMBER, ORACLE_NUMBER
                         };
    
    m_tableTypes.put("SYSUSAGES",sysusages);
    
    String[] sysalternates = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER};
    m_tableTypes.put("SYSALTERNATES", sysalternates);
    
    String[] syscolumns = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_VARCHAR2,
                           ORACLE_VARCHAR2, ORACLE_NUMBER, ORACLE_NUMBER
                          };
    
    // Fifteen entries; positions 11 and 12 are varchar and all the others are numbers.
    m_tableTypes.put("SYSCOLUMNS", syscolumns);
    
    
    String[] syscomments = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                            ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                            ORACLE_VARCHAR2
                           };
    
    m_tableTypes.put("SYSCOMMENTS", syscomments);
    
    String[] sysconstraints = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER           
                               };
    
    m_tableTypes.put("SYSCONSTRAINTS", sysconstraints);
    
    
    String[] sysdepends = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER           
                          };
    
    m_tableTypes.put("SYSDEPENDS", sysdepends);
    
    
    String[] sysindexes = {ORACLE_NUMBER, ORACLE_VARCHAR2, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_RAW,
                           ORACLE_RAW, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_RAW};
    
    // Twenty-four entries, with raw values at positions 19, 20 and 23 and a varchar at position 1.
    m_tableTypes.put("SYSINDEXES", sysindexes);
    
    String[] syskeys = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                        ORACLE_NUMBER
                       };
    
    // Twenty-two entries, all numeric.
    m_tableTypes.put("SYSKEYS", syskeys);


    String[] sysSPTValues = {ORACLE_NUMBER, ORACLE_VARCHAR2, ORACLE_NUMBER,
                              ORACLE_CHAR, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER
                            };
    m_tableTypes.put("SYSSPTVALUES", sysSPTValues);
    
    
    String[] sysobjects = {ORACLE_NUMBER, ORACLE_VARCHAR2, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_CHAR, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_DATE, ORACLE_DATE, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                           ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER
                          };
    
    m_tableTypes.put("SYSOBJECTS",sysobjects);
    

    String[] sysprocedures = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                             ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER
                            };
    m_tableTypes.put("SYSPROCEDURES", sysprocedures);    
    
    
    String[] sysprotects = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                            ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_RAW,
                            ORACLE_NUMBER
                      };
    
    m_tableTypes.put("SYSPROTECTS", sysprotects);
    
    String[] sysreferences = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER, 
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                              ORACLE_NUMBER
                             };
    
    // Forty entries, all numeric.
    m_tableTypes.put("SYSREFERENCES", sysreferences);

    
    String[] syssegments = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_VARCHAR2,
                            ORACLE_NUMBER
                           };
    
    m_tableTypes.put("SYSSEGMENTS", syssegments);
    
    
    String[] systypes = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                         ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                         ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                         ORACLE_VARCHAR2, ORACLE_VARCHAR2, ORACLE_NUMBER,
                         ORACLE_NUMBER
                        };
    
    m_tableTypes.put("SYSTYPES", systypes);
    
    
    String[] sysusers = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_NUMBER,
                         ORACLE_NUMBER, ORACLE_VARCHAR2, ORACLE_VARCHAR2
                        };
    
    m_tableTypes.put("SYSUSERS",sysusers);
    
    // from mtg_sysidxcol
    
    String[] mtg_sysidxcol = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_VARCHAR2,
                              ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_VARCHAR2
                             };
    // Repository-side table rather than a catalog table name; its metadata files load the same way
    // as the others.
    m_tableTypes.put("MTG_SYSIDXCOL", mtg_sysidxcol);
    
    // from mtg_sysprimkey
    
    String[] mtg_sysprimkey = {ORACLE_NUMBER, ORACLE_NUMBER, ORACLE_VARCHAR2,
                              ORACLE_NUMBER, ORACLE_VARCHAR2, ORACLE_NUMBER,
                              ORACLE_VARCHAR2
                             };
    m_tableTypes.put("MTG_SYSPRIMKEY", mtg_sysprimkey);
    
  }
  
  /**
   * Builds a file URL from the absolute path. For example, C:\data\master\sysobjects.xml becomes
   * the path /C:/data/master/sysobjects.xml under the file protocol.
   */
  private static URL fileToURL(File file)
  {
    String path = file.getAbsolutePath();
    // Make sure separator is correct.
    String sep = System.getProperty("file.separator");
    // Only single-character separators are replaced; where the separator is already '/', the
    // replace changes nothing.
    if (sep != null && sep.length() == 1)
    {
      path = path.replace(sep.charAt(0), '/');
    }
    // And Leading '/'.
    if (path.length() > 0 && path.charAt(0) != '/')
    {
      // Absolute paths that start with a drive letter get a leading '/' so that they form a valid
      // path part of a file URL.
      path = '/' + path;
    }
    // URL spec (for file) is //[host[:port]]/[path]
    try
    {
      // Uses the URL constructor that takes protocol, host and file, with a null host. The file
      // protocol always has a handler, so the exception below is turned into an Error rather than
      // returned.
      return new URL("file", null, path);
    }
    catch (MalformedURLException ex)
    {
      System.out.println("Exception :SQLServer6DisconnSourceModelLoad.fileToURL(): "+ex.toString());
      // Can't happen.
      throw new Error("Unexpected MalformedURLException");
    }
  }
  
  
  /** Creates the indexes on the loaded source model tables.
   */
  private void sourceModelIndexCreate(Connection con)
  {
    // Collects every CREATE INDEX command first, then runs them one at a time on a single
    // statement.
    Statement stmt = null;
    Vector vecCommands = new Vector();
    try
    {
      vecCommands.addElement("CREATE INDEX sysobj_db_id            " +
                             "on sysobjects (\"DB_ID\")");
        vecCommands.addElement("CREATE INDEX sysobj_id                                  " +
                               "on sysobjects (\"ID\")");
        vecCommands.addElement("CREATE INDEX sysobj_type                        " +
                               "on sysobjects (\"TYPE\")");
        vecCommands.addElement("CREATE INDEX sysobj_uid                         " +
                               "on sysobjects (\"UID\")");
        vecCommands.addElement("CREATE INDEX syscol_id                                  " +
                               "on syscolumns (\"ID\")");
        vecCommands.addElement("CREATE INDEX syscol_db_id                     " +
                               "on syscolumns (\"DB_ID\")");
        vecCommands.addElement("CREATE INDEX sysindex_db_id                   " +
                               "on sysindexes (\"DB_ID\")");
        vecCommands.addElement("CREATE INDEX sysindex_id                        " +
                               "on sysindexes (\"ID\")");
        vecCommands.addElement("CREATE INDEX sysuser_uid                        " +
                               "on sysusers (\"UID\")");
        vecCommands.addElement("CREATE INDEX systypes_utyp                    " +
                               "on systypes (\"USERTYPE\")");
      vecCommands.addElement("CREATE INDEX syscomments_dbid             " +
                             "on syscomments (\"DB_ID\")"); 
      vecCommands.addElement("CREATE INDEX syscomments_id                 " +
                             "on syscomments (\"ID\")"); 
      vecCommands.addElement("CREATE INDEX syscomments_colid                    " +
                             "on syscomments (\"COLID\")"); 
    vecCommands.addElement("CREATE INDEX syslogins_suid                 " +
                           "on syslogins (\"SUID\")");                         
    vecCommands.addElement("CREATE INDEX sysusers_suid                    " +
                           "on sysusers (\"SUID\")");                         
    vecCommands.addElement("CREATE INDEX mtg_sysprimkey_db_id       " +
                           "on mtg_sysprimkey (\"DB_ID\")");
    vecCommands.addElement("CREATE INDEX mtg_sysprimkey_pk_id       " +
                           "on mtg_sysprimkey (\"PK_ID\")");
    vecCommands.addElement("CREATE INDEX sysconstraints_constid  " +
                           "on sysconstraints (\"CONSTID\")");
    vecCommands.addElement("CREATE INDEX sysconstraints_db_id       " +
                           "on sysconstraints (\"DB_ID\")");
    vecCommands.addElement("CREATE INDEX sysconstraints_id            " +
                           "on sysconstraints (\"ID\")");
    vecCommands.addElement("CREATE INDEX sysreferences_rkeyid       " +
                           "on sysreferences (\"RKEYID\")");
    vecCommands.addElement("CREATE INDEX sysreferences_constid      " +
                           "on sysreferences (\"CONSTID\")");
    vecCommands.addElement("CREATE INDEX sysreferences_db_id          " +
                           "on sysreferences (\"DB_ID\")");
    vecCommands.addElement("CREATE INDEX sysprotects_db_id                        " +
                           "on sysprotects (DB_ID)");
    vecCommands.addElement("CREATE INDEX sysprotects_id                   " +
                           "on sysprotects (\"ID\")");
    vecCommands.addElement("CREATE INDEX sysprotects_uid                  " +
                           "on sysprotects (\"UID\")");
    vecCommands.addElement("CREATE INDEX sysprotects_action                       " +
                           "on sysprotects (\"ACTION\")");
    vecCommands.addElement("CREATE INDEX sysprotects_protecttype                  " +
                           "on sysprotects (\"PROTECTTYPE\")");

    vecCommands.addElement("CREATE INDEX syssptvalues_db_id                       " +
                           "on syssptvalues (\"DB_ID\")");
    vecCommands.addElement("CREATE INDEX syssptvalues_type                " +
                           "on syssptvalues (\"TYPE\")");
    vecCommands.addElement("CREATE INDEX syssptvalues_number                      " +
                           "on syssptvalues (\"NUMBER\")");
    
    vecCommands.addElement("CREATE INDEX sysusers_gid                     " +
                           "on sysusers (\"GID\")");
     
     // The statement is created only after the command list is built, so a failure here skips
     // every index.
     stmt = con.createStatement();
      Enumeration enumeration = vecCommands.elements();
      while (enumeration.hasMoreElements())
      {
        String str = (String)enumeration.nextElement();
        try
        {
          // Each command runs on its own, so a failure such as an index that already exists is
          // printed and the remaining indexes are still created.
          stmt.execute(str);
        }
        catch(SQLException exx)
        {
          System.out.println("Exception :SQLServer6DisconnSourceModelLoad.sourceModelIndexCreate(): "+exx.toString());
        }
      }
      stmt.close();
      vecCommands.removeAllElements();
    } 
    catch (SQLException ex)
       {
       // Covers failures in creating or closing the statement. The method never throws, so
       // loadSourceModel goes on to its final log entry.
       System.out.println("Exception :SQLServer6DisconnSourceModelLoad.sourceModelIndexCreate(): "+ex.toString());
        try
        {
          if(stmt != null)
            stmt.close();
          
        }
        catch (SQLException e)
              { System.out.println("Exception :SQLServer6DisconnSourceModelLoad.sourceModelIndexCreate(): "+ex.toString()); }
       }
  }


  /**
   * Writes an info log entry that is not tied to any schema object.
   */
  private void _writeLoadingLog(String message)
  {
    m_logService.writeInfoLog(message,
    0,
    0,
    0,
    Logging.SCHEMA_OBJ_NONE,
    0);
  }
  /**** REFRESH SOURCE MODEL SECTION***/
  public void truncateSourceModel(Hashtable DsmlFileList)
  throws MigrationSourceModelException
  {
    
    SourceModel                 sMod = new SourceModel(m_logService);
    Statement                   stmt = null;
    Statement                   s    = null;
    ResultSet                   rs = null;
    Connection                  con  = null;
    // Stays 0 if the project id lookup fails, and the log deletions below then run with 0.
    int projectId = 0;
    try
    {
      projectId = m_projectService.getProjectId();
    }
    catch (MigrationBadIdException e)
    {
      System.out.println("EXCEPTION : SQLServer6SourceModelLoad. truncateSourceModel()" +
                        e.toString());
    }
    
    
    try
    {
      con = m_dbAccess.getRepositoryConnection();
   
     
      // Clears the capture, create and migration phase logs before any table is emptied.
      m_logService.deleteCapturePhaseLogs(projectId);
      m_logService.deleteCreatePhaseLogs(projectId);
      m_logService.deleteMigrationPhaseLogs(projectId);
      
      // Truncate the index key store of each source database
      int dbId     = 0; 
      // This loop runs before the tables are emptied below, while SYSDATABASES can still resolve
      // each name. A name with no matching row gives dbId 0, which is passed on to truncate
      // unchanged.
      Enumeration enumeration =  DsmlFileList.keys();
      while (enumeration.hasMoreElements())
      {
        File file = (File)enumeration.nextElement();
        String schname = file.getName();
        dbId  = getDbId(con, schname);
        SQLServer6IndexKeyStore.truncate(con, dbId);
      }
      // Truncate other source model tables appropriate for database type
      sMod.truncateSourceModel(con, _dbType);
      
      // Drop the source model indexes
      sourceModelIndexDrop(con);

      // Logged after the shared model tables are emptied and the indexes dropped, before the
      // type-specific tables are cleared.
      m_logService.writeInfoLog
         (res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL),
           0,0,0,
           Logging.SCHEMA_OBJ_NONE,0);
     
      // Two statements are needed because s runs the updates while rs, taken from stmt, is still
      // open. Executing on the same Statement would close rs under JDBC.
      stmt = con.createStatement();
      s = con.createStatement();
      String delete = "";
      // When isRepositoryOLite is true, rows are removed with delete from; otherwise truncate
      // table is used. The table names come from MTG_SOURCE_LOAD rows for this database type with
      // MULTIPLE = 'N'. For example, with _dbType 5 the query ends with DB_TYPE = 5 AND MULTIPLE =
      // 'N'.
      if (m_dbAccess.isRepositoryOLite())
          delete = "delete from ";
      else
          delete = "truncate table ";
      rs = stmt.executeQuery("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE " +
                             "DB_TYPE = "+_dbType+ " AND MULTIPLE = 'N'");
      // Each returned name is appended directly to the delete prefix, so every MTG_SOURCE_LOAD
      // entry must be a plain table name.
      while (rs.next())
          s.executeUpdate(delete+rs.getString(1));
      rs.close();
      s.close();
      stmt.close();
      _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.
                                    TRUNCATED_MASTER_TABLES));

      _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.
                                    SOURCE_MODEL));
      // The connection is released only after both completion messages are logged.
      m_dbAccess.releaseRepositoryConnection(con);
    }
    catch (SQLException ex)
    {
      // Closes both statements on the way out; rs is closed together with stmt under JDBC.
      try
      {
        if (s != null)
          s.close();
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException e) {}
      m_dbAccess.releaseRepositoryConnection(con);
      System.out.println("EXCEPTION :SQLServer6SourceModelLoad.truncateSourceModel "+ 
                         ex.toString());
      throw new MigrationSourceModelException(res.getString(oracle.mtg.plugin.server.ResConsts.
                                               FAILED_TO_TRUNCATE)+ex.getMessage());
    }
    catch (MigrationSQLException ex)
    {
      // Failures reported by the logging service or by getDbId's callers as MigrationSQLException
      // are also wrapped as FAILED_TO_TRUNCATE. The statements are not closed on this path.
      m_dbAccess.releaseRepositoryConnection(con);
      System.out.println("EXCEPTION :SQLServer6SourceModelLoad.truncateSourceModel "+ 
                         ex.toString());
      throw new MigrationSourceModelException(res.getString(oracle.mtg.plugin.server.ResConsts.
                                               FAILED_TO_TRUNCATE)+ex.getMessage());
    }
  }

  private void sourceModelIndexDrop(Connection con)
  {
    // Runs each DROP INDEX on a single statement, independently of the others, so the order of the
    // list does not matter.
    Statement stmt = null;
    Vector    vecCommands = new Vector();
    try
    {
      stmt = con.createStatement();
      
      // Names here must match the ones the repository actually holds; a name that does not exist
      // only produces a printed message.
      vecCommands.addElement("DROP INDEX syslogins_sid");
      vecCommands.addElement("DROP INDEX sysdatabases_db_id");
      vecCommands.addElement("DROP INDEX sysdatabases_name");
      vecCommands.addElement("DROP INDEX sysdatabases_dbid");
      vecCommands.addElement("DROP INDEX sysusers_uid");
      vecCommands.addElement("DROP INDEX sysusers_suid");
      vecCommands.addElement("DROP INDEX sysusers_gid");
      vecCommands.addElement("DROP INDEX sysusers_db_id");
      vecCommands.addElement("DROP INDEX permissions_db_id");
      vecCommands.addElement("DROP INDEX permissions_id");
      vecCommands.addElement("DROP INDEX sysprotects_db_id");
      vecCommands.addElement("DROP INDEX sysprotects_id");
      vecCommands.addElement("DROP INDEX sysprotects_uid");
      vecCommands.addElement("DROP INDEX sysprotects_action");
      vecCommands.addElement("DROP INDEX sysprotects_protecttype");
      vecCommands.addElement("DROP INDEX sysobj_db_id");
      vecCommands.addElement("DROP INDEX sysobj_id");
      vecCommands.addElement("DROP INDEX sysobj_xtype");
      vecCommands.addElement("DROP INDEX sysobj_name");
      vecCommands.addElement("DROP INDEX sysobj_uid");
      vecCommands.addElement("DROP INDEX syscol_id");
      vecCommands.addElement("DROP INDEX syscol_db_id");
      vecCommands.addElement("DROP INDEX systypes_xutype");
      vecCommands.addElement("DROP INDEX systypes_db_id");
      vecCommands.addElement("DROP INDEX systypes_name");
      vecCommands.addElement("DROP INDEX SS6_sysindex_db_id");
      vecCommands.addElement("DROP INDEX sysindex_id");
      vecCommands.addElement("DROP INDEX sysindex_indid");
      vecCommands.addElement("DROP INDEX sysindexkeys_db_id");
      vecCommands.addElement("DROP INDEX sysindexkeys_id");
      vecCommands.addElement("DROP INDEX sysindexkeys_indid");
      vecCommands.addElement("DROP INDEX sysreferences_rkeyid");
      vecCommands.addElement("DROP INDEX sysreferences_fkeyid");
      vecCommands.addElement("DROP INDEX sysreferences_constid");
      vecCommands.addElement("DROP INDEX sysreferences_db_id");   
      vecCommands.addElement("DROP INDEX sysconstraints_constid");
      vecCommands.addElement("DROP INDEX sysconstraints_db_id");   
      vecCommands.addElement("DROP INDEX sysconstraints_id");  
      vecCommands.addElement("DROP INDEX syscomments_dbid");  
      vecCommands.addElement("DROP INDEX syscomments_id");  
      vecCommands.addElement("DROP INDEX syscomments_colid");  
      vecCommands.addElement("DROP INDEX sysfiles_db_id");  
      vecCommands.addElement("DROP INDEX sysfiles_fileid");  
      vecCommands.addElement("DROP INDEX sysmembers_db_id");  
      vecCommands.addElement("DROP INDEX sysmembers_memberuid");  
      vecCommands.addElement("DROP INDEX sysmembers_groupuid");  
      vecCommands.addElement("DROP INDEX sysforeignkeys_db_id");  
      vecCommands.addElement("DROP INDEX sysforeignkeys_constid");
      vecCommands.addElement("DROP INDEX sysforeignkeys_fkeyid");
      vecCommands.addElement("DROP INDEX sysforeignkeys_rkeyid");
      
      Enumeration enumeration = vecCommands.elements();
      while (enumeration.hasMoreElements())
      {
        String str = (String)enumeration.nextElement();
        try
        {
          stmt.execute(str);
        }
        catch(SQLException exx)
           { System.out.println(exx.toString());
          }// a missing index is reported and skipped
      }
      // Reached even when some drops failed, because every failure is caught inside the loop.
      stmt.close();
      vecCommands.removeAllElements();
    }
    catch (SQLException ex)
    {
      // Only the statement creation or close can land here. The method never throws, so
      // truncateSourceModel goes on to empty the tables.
      try
      {
        if(stmt != null)
          stmt.close();
        
      }
      catch (SQLException e) {}
      System.out.println("EXCEPTION :SQLServer6SourceModelLoad.sourceModelIndexDrop "+ 
                         ex.toString());
    }
  }
  
}
