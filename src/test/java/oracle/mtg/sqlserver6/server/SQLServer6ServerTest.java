/*
 * Tests the plug-in's load, truncate and lookup jobs on the example capture, joined the same way
 * the example program joins them. Each test gets its own in-memory H2 repository, whose schema is
 * created by the example's createRepository. The test keeps one open connection for its count
 * queries and shuts the database down afterwards. Some tests add extra dumps to the capture table
 * to check how bad rows, unknown tables and unlisted databases are handled.
 */
package oracle.mtg.sqlserver6.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.sqlserver6.example.SQLServer6Example;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in's jobs as the example host joins them, on the example's capture and an
 * in-memory repository made from the plug-in's schema script.
 */
public class SQLServer6ServerTest
{
  /**
   * The path is relative, so the tests must run from the project root.
   */
  private static final File CAPTURE = new File("example/capture");
  /**
   * JUnit makes a new instance for each test, so this counter is static; it gives each test a new
   * database name, such as repository1 and then repository2.
   */
  private static int m_repositoryCount = 0;

  @Rule
  public TemporaryFolder m_folder = new TemporaryFolder();

  private LoggingImpl   m_logService;
  private Project       m_project;
  private ServiceAccess m_access;
  private Connection    m_con;

  @Before
  public void setUp() throws Exception
  {
    m_logService = new LoggingImpl();
    m_project = new Project(1, SQLServer6Example.SQLSERVER6_DBTYPE);
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so the
    // tables survive after createRepository releases its connection.
    DatabaseAccess dbAccess = new DatabaseAccess("jdbc:h2:mem:repository" + (++m_repositoryCount) +
                                                 ";MODE=Oracle;DB_CLOSE_DELAY=-1");
    m_access = new ServiceAccess(m_logService, dbAccess, m_project);
    SQLServer6Example.createRepository(dbAccess);
    // This connection stays open for the whole test and is used by count and countModelRows.
    m_con = dbAccess.getRepositoryConnection();
  }

  @After
  public void tearDown() throws SQLException
  {
    // SHUTDOWN closes the database and discards its in-memory contents, which also closes this
    // connection and its statements.
    m_con.createStatement().execute("SHUTDOWN");
  }

  @Test
  public void loadSourceModelLoadsEachListedDatabaseUnderItsDbid() throws Exception
  {
    // The example's capture, with a dump of an unregistered table, a row with text in a NUMBER
    // column and a database that MASTER's sysdatabases does not list.
    Hashtable capture = SQLServer6Example.getDSMLTable(CAPTURE);
    // A File built from the same path equals the key that getDSMLTable put in, so this finds the
    // PUBS dumps.
    Vector pubsDumps = (Vector)capture.get(new File(CAPTURE, "PUBS"));
    // sysnotes.dat names no loaded table, and the test expects the load to go on without any log
    // line about it.
    pubsDumps.addElement(dump(m_folder.getRoot(), "sysnotes.dat", row("1", "2")));
    // Of these three rows, "x" fails the NUMBER conversion and is logged as an error, while 2 and
    // 3 are inserted: two rows, with a SUID sum of 5.
    pubsDumps.addElement(dump(m_folder.getRoot(), "sysalternates.dat",
                              row("2", "1") + row("x", "1") + row("3", "1")));
    // NORTHWIND has no entry in MASTER's sysdatabases, and the SYSUSERS count below expects its
    // dbo row not to be loaded.
    File northwind = m_folder.newFolder("NORTHWIND");
    Vector northwindDumps = new Vector();
    northwindDumps.addElement(dump(northwind, "sysusers.dat", row("1", "1", "0", "dbo", "")));
    capture.put(northwind, northwindDumps);

    new SQLServer6DisconnSourceModelLoad(m_access).loadSourceModel(capture);

    assertEquals(3, count("SELECT COUNT(*) FROM SYSOBJECTS WHERE DB_ID = 1"));
    assertEquals(4, count("SELECT COUNT(*) FROM SYSOBJECTS WHERE DB_ID = 4"));
    assertEquals(4, count("SELECT COUNT(*) FROM SYSUSERS"));
    assertEquals(1, count("SELECT COUNT(*) FROM MTG_SYSPRIMKEY WHERE DB_ID = 4"));
    assertEquals("pubs", m_project.getAttribute(SQLServer6Consts.SOURCE_DATABASE, 4));

    // LoggingImpl stores each line as "KIND: message", so contains has to match a whole line.
    Vector log = m_logService.getMessages();
    assertTrue(log.contains("SUMMARY: 2 rows inserted into sysalternates"));
    assertTrue(log.contains("ERROR: Failed to insert row into sysalternates; 'x' is not a NUMBER value; x, 1"));
    assertEquals(5, count("SELECT SUM(SUID) FROM SYSALTERNATES WHERE DB_ID = 4"));
    assertFalse(log.toString().contains("sysnotes"));

    // A value keeps its own line breaks; only the one after the end of a row is dropped.
    ResultSet rs = m_con.createStatement().executeQuery("SELECT TEXT FROM SYSCOMMENTS");
    // SYSCOMMENTS is expected to hold one row whose text keeps its inner newlines and its final
    // newline.
    rs.next();
    assertEquals("CREATE PROCEDURE byroyalty @percentage int\nAS\nselect au_id from titleauthor\n" +
                 "where titleauthor.royaltyper = @percentage\n", rs.getString(1));

    // The load is expected to leave the SYSOBJ_ID index in place, and H2 lists it in
    // INFORMATION_SCHEMA.INDEXES.
    assertEquals(1, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = 'SYSOBJ_ID'"));
  }

  @Test(expected = MigrationStopException.class)
  public void loadSourceModelWithoutMasterStops() throws Exception
  {
    Hashtable capture = SQLServer6Example.getDSMLTable(CAPTURE);
    // Removing the key by an equal File drops MASTER, which the load needs in order to find
    // database ids.
    capture.remove(new File(CAPTURE, "MASTER"));
    new SQLServer6DisconnSourceModelLoad(m_access).loadSourceModel(capture);
  }

  @Test
  public void truncateSourceModelEmptiesTheModelForTheNextLoad() throws Exception
  {
    Hashtable capture = SQLServer6Example.getDSMLTable(CAPTURE);
    new SQLServer6DisconnSourceModelLoad(m_access).loadSourceModel(capture);
    int loaded = countModelRows();
    // The example capture yields 22 rows across all the model tables.
    assertEquals(22, loaded);

    // Reloading after truncating must give the same count, so the truncate has to empty every
    // table that the load fills.
    new SQLServer6DisconnSourceModelLoad(m_access).truncateSourceModel(capture);
    assertEquals(0, countModelRows());

    new SQLServer6DisconnSourceModelLoad(m_access).loadSourceModel(capture);
    assertEquals(loaded, countModelRows());
  }

  @Test
  public void lookupsResolveTheLoadedModel() throws Exception
  {
    new SQLServer6DisconnSourceModelLoad(m_access).loadSourceModel(SQLServer6Example.getDSMLTable(CAPTURE));
    SQLServer6ParserIntelligence pi = new SQLServer6ParserIntelligence(m_access);

    assertEquals(4, pi.getDatabaseID("PUBS"));
    assertEquals("pubs", pi.getDatabaseName(4));
    assertEquals(2, pi.getSourceOwnerID(4, "GUEST"));
    assertEquals("guest", pi.getSourceOwnerName(2));
    // A name in mixed case is found, and the name comes back in lower case.
    assertEquals(400004456, pi.getSourceID("v", 4, 1, "TitleView"));
    assertEquals("titleview", pi.getSourceName(400004456));
    assertEquals(1, pi.getSourceOwnerID("P", 4, 432004570));

    // A miss returns -1, null or "".
    assertEquals(-1, pi.getDatabaseID("NORTHWIND"));
    assertNull(pi.getDatabaseName(9));
    assertEquals(-1, pi.getSourceOwnerID(4, "sa"));
    assertNull(pi.getSourceOwnerName(9));
    // The type must match as well, so an existing name under the wrong type misses.
    assertEquals(-1, pi.getSourceID("U", 4, 1, "titleview"));
    assertEquals("", pi.getSourceName(9));
    // The object id exists, but under another database, so the lookup misses.
    assertEquals(-1, pi.getSourceOwnerID("P", 1, 432004570));
  }

  /** The rows of every source model table. */
  private int countModelRows() throws SQLException
  {
    // These two tables are added to the tables that MTG_SOURCE_LOAD lists.
    Vector tables = new Vector();
    tables.addElement("MTG_SYSIDXCOL");
    tables.addElement("MTG_SYSPRIMKEY");
    // Tables of every DB_TYPE and every MULTIPLE value are counted.
    ResultSet rs = m_con.createStatement().executeQuery("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD");
    while (rs.next())
      tables.addElement(rs.getString(1));
    int rows = 0;
    for (int i = 0; i < tables.size(); i++)
      rows += count("SELECT COUNT(*) FROM " + tables.elementAt(i));
    return rows;
  }

  /**
   * The query must return at least one row, and the statement stays open until SHUTDOWN.
   */
  private int count(String sql) throws SQLException
  {
    ResultSet rs = m_con.createStatement().executeQuery(sql);
    rs.next();
    return rs.getInt(1);
  }

  private static String row(String... values)
  {
    // For example, row("1","2") gives "1", END_OF_COL, "2", END_OF_ROW and then a newline, which
    // the converter drops.
    return String.join(SQLServer6Consts.END_OF_COL, values) + SQLServer6Consts.END_OF_ROW + "\n";
  }

  private static File dump(File dir, String name, String rows) throws Exception
  {
    File file = new File(dir, name);
    // The bytes are written as ISO-8859-1, the encoding that the converter reads dumps in.
    Files.write(file.toPath(), rows.getBytes("ISO-8859-1"));
    return file;
  }
}
