/*
 * Runs one job of the SQL Server 6 plug-in from the command line against a repository database. It
 * first builds the host services for project 1 and the SQL Server 6.5 database type, then makes
 * sure the repository tables exist. It then dispatches on the arguments: load or refresh a capture
 * folder, or chain the name and id lookups of a loaded model. A capture folder becomes a Hashtable
 * keyed by each database sub-folder, holding that folder's sorted .dat dumps. Migration and SQL
 * errors are printed, not rethrown.
 */
package oracle.mtg.sqlserver6.example;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.sqlserver6.server.SQLServer6DisconnSourceModelLoad;
import oracle.mtg.sqlserver6.server.SQLServer6ParserIntelligence;

/**
 * Plays the host program's part: makes its services over the repository database at the system
 * property repository.url and runs one of the plug-in's jobs on a disconnected capture.
 */
public class SQLServer6Example
{
  /** The DB_TYPE of SQL Server 6.5 in the repository's MTG_SOURCE_LOAD table. */
  public static final int SQLSERVER6_DBTYPE = 6;

  public static void main(String[] args)
  {
    // The default is an H2 file database in Oracle mode under ./target, and passing
    // -Drepository.url replaces it.
    String url = System.getProperty("repository.url", "jdbc:h2:./target/repository;MODE=Oracle");
    ServiceAccess access = new ServiceAccess(new LoggingImpl(),
                                             new DatabaseAccess(url),
                                             new Project(1, SQLSERVER6_DBTYPE));
    try
    {
      // This runs before every command, so the first run on an empty database creates the schema
      // and later runs reuse it.
      createRepository(access.getDatabaseAccess());
      // The argument count must match exactly: "load DIR" and "refresh DIR" take two and "lookup"
      // takes five, and anything else prints the usage line.
      if (args.length == 2 && args[0].equals("load"))
        new SQLServer6DisconnSourceModelLoad(access).loadSourceModel(getDSMLTable(new File(args[1])));
      else if (args.length == 2 && args[0].equals("refresh"))
        new SQLServer6DisconnSourceModelLoad(access).truncateSourceModel(getDSMLTable(new File(args[1])));
      else if (args.length == 5 && args[0].equals("lookup"))
        lookup(new SQLServer6ParserIntelligence(access), args[1], args[2], args[3], args[4]);
      else
        System.out.println("Usage: load DIR | refresh DIR | lookup DATABASE OWNER OBJECT TYPE");
    }
    catch (MigrationException e)
    {
      System.out.println("Exception :SQLServer6Example.main(): "+e.toString());
    }
    catch (SQLException e)
    {
      System.out.println("Exception :SQLServer6Example.main(): "+e.toString());
    }
  }

  /** Creates the repository tables from the plug-in's schema script when they are not there yet.
   */
  public static void createRepository(DatabaseAccess dbAccess)
    throws MigrationSQLException, SQLException
  {
    Connection con = dbAccess.getRepositoryConnection();
    try
    {
      // The presence of this one table stands for the whole schema, so a database that has it but
      // lacks other tables is left as it is.
      ResultSet rs = con.getMetaData().getTables(null, null, "MTG_SOURCE_LOAD", null);
      boolean exists = rs.next();
      rs.close();
      if (!exists)
      {
        Statement stmt = con.createStatement();
        // RUNSCRIPT and the classpath: prefix are H2 features, so this creation step needs an H2
        // repository.
        stmt.execute("RUNSCRIPT FROM 'classpath:/oracle/mtg/sqlserver6/server/SQLServer6Repository.sql'");
        stmt.close();
      }
    }
    finally
    {
      // The connection is released on success and when the check or the script throws.
      dbAccess.releaseRepositoryConnection(con);
    }
  }

  /** The DSML table of a capture folder: each sub-folder a database, its *.dat dumps the value.
   */
  public static Hashtable getDSMLTable(File captureDir)
  {
    Hashtable dsmlTable = new Hashtable();
    // listFiles returns null when the path is not a readable directory, and the loop condition
    // then yields an empty table.
    File[] dbDirs = captureDir.listFiles();
    for (int i = 0; dbDirs != null && i < dbDirs.length; i++)
    {
      // Plain files at the top level are not databases and are skipped.
      if (!dbDirs[i].isDirectory())
        continue;
      Vector dumps = new Vector();
      File[] files = dbDirs[i].listFiles();
      // listFiles gives no fixed order, so sorting by path makes the dumps load in the same order
      // on each run.
      Arrays.sort(files);
      for (int j = 0; j < files.length; j++)
      {
        // The suffix check ignores case, so SYSUSERS.DAT is kept and notes.txt is dropped; a
        // folder with no dumps still gets an empty Vector.
        if (files[j].getName().toLowerCase().endsWith(".dat"))
          dumps.addElement(files[j]);
      }
      // The key is the folder's File, and File equality compares paths, so callers look entries up
      // with new File(captureDir, name).
      dsmlTable.put(dbDirs[i], dumps);
    }
    return dsmlTable;
  }

  /**
   * Each id found is fed into the next call, so a miss early in the chain carries its -1 into
   * every later lookup.
   */
  private static void lookup(SQLServer6ParserIntelligence pi, String database, String owner,
                             String object, String type)
  {
    int dbId = pi.getDatabaseID(database);
    System.out.println("getDatabaseID("+database+") = "+dbId);
    System.out.println("getDatabaseName("+dbId+") = "+pi.getDatabaseName(dbId));
    int ownerId = pi.getSourceOwnerID(dbId, owner);
    System.out.println("getSourceOwnerID("+dbId+", "+owner+") = "+ownerId);
    System.out.println("getSourceOwnerName("+ownerId+") = "+pi.getSourceOwnerName(ownerId));
    int objectId = pi.getSourceID(type, dbId, ownerId, object);
    System.out.println("getSourceID("+type+", "+dbId+", "+ownerId+", "+object+") = "+objectId);
    System.out.println("getSourceName("+objectId+") = "+pi.getSourceName(objectId));
    // This resolves the owner back from the object id, which checks the owner id found above.
    System.out.println("getSourceOwnerID("+type+", "+dbId+", "+objectId+") = "+
                       pi.getSourceOwnerID(type, dbId, objectId));
  }
}
