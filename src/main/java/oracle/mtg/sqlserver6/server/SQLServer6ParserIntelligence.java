/*
 * Looks up SQL Server 6 catalog facts kept in the migration repository, mapping between names and
 * numeric ids for databases, owners and objects. Every method follows one pattern: it borrows a
 * repository connection through the inherited database access and runs one SELECT on sysdatabases,
 * sysusers or sysobjects built by string concatenation. It then takes the first row and prints a
 * warning if a second row follows. Caught failures are printed to standard output rather than
 * thrown, so callers see only the default result. No method keeps results between calls, and each
 * obtains and releases its own connection.
 */
package oracle.mtg.sqlserver6.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.ParserIntelligence;

/**
 * Builds on ParserIntelligence; every query below goes through the inherited m_databaseAccess.
 */
public class SQLServer6ParserIntelligence extends ParserIntelligence
{
	private ServiceAccess   m_serviceAccess;
	private DatabaseAccess  m_dbAccess;
	private Hashtable   hashProcedures = null;
	private Hashtable   hashTablesOrViews = null;
	private Hashtable   hashFormatMask = null;

	/*
	 * constructors
	 */
	public SQLServer6ParserIntelligence(ServiceAccess access) 
	{
		super(access);
	}

	public String toString() 
	{ 
		return "Class: SQLServer6ParserIntelligence"; 
	}


	/* 
	 * GetSourceOwnerId
	 * get the id of the given owner within the given database
	 */
	public int getSourceOwnerID(int databaseId, String owner) 
	{
		// Stays -1 when no sysusers row matches this owner in this database, or when an SQL or
		// migration error is caught.
		int reply = -1;

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		// Only SQLException and MigrationSQLException are caught; a null owner makes toUpperCase
		// throw NullPointerException, which leaves the method after the finally block has run.
		try
		{
			conn = super.m_databaseAccess.getRepositoryConnection();
			statement = conn.createStatement();

			// quotes are doubled so the name stays inside the SQL literal
			resultSet = statement.executeQuery(
				" SELECT \"UID\" "+
				" FROM sysusers "+
				" WHERE db_id = " + databaseId + 
				" AND   UPPER(name) = '" + owner.toUpperCase().replace("'", "''") + "'");

			// Comparing UPPER(name) with the upper-cased owner makes the match case-insensitive,
			// so owner dbo and DBO both match a row named Dbo.
			if (resultSet.next())
			{
				reply = resultSet.getInt(1);
			}

			// A second row means the lookup is ambiguous; the first row's id is still returned and
			// only a warning is printed.
			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getSourceOwnerID: non unique object found");
			}

		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerID" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerID" + e.getMessage());
		}
		finally
		{
			// Runs on success and on failure, so the borrowed connection is handed back even when
			// the query throws.
			super.m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerID" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

	/* 
	 * GetSourceOwnerName
	 */
	public String getSourceOwnerName(int aOwnerId) 
	{
		// Stays null when no user has this id or when an error is caught.
		String reply = null;

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		try
		{
			conn = super.m_databaseAccess.getRepositoryConnection();
			statement = conn.createStatement();

			// This query filters on UID alone, not db_id, so when the same UID exists in several
			// databases the first row the server returns is used and the warning below is printed.
			resultSet = statement.executeQuery(
				" SELECT name"+
				" FROM sysusers "+
				" WHERE \"UID\" = " + aOwnerId );

			if (resultSet.next())
			{
				reply = resultSet.getString(1);
			}

			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getSourceOwnerName: non unique object found");
			}

		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerName" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerName" + e.getMessage());
		}
		finally
		{
			m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerName" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

	/*	
	 * generic object dependency method
	 * get the id of the owner of the given object
	 */
	public int getSourceOwnerID(String objectType, int databaseId, int objectId) 
	{
		// Returns -1 unless an object matches database id, object id and type together, or when an
		// error is caught.
		int reply = -1;

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		try
		{
			conn = m_databaseAccess.getRepositoryConnection();
	
			statement = conn.createStatement();

			// The owner is read from sysobjects, not sysusers. The type compares
			// case-insensitively, so objectType u matches a stored type U.
			resultSet = statement.executeQuery(
				" SELECT \"UID\" "+
				" FROM sysobjects "+
				" WHERE db_id = " + databaseId + 
				" AND   id  = " + objectId +
				" AND UPPER(type) = '" + objectType.toUpperCase().replace("'", "''") + "'");	

			if (resultSet.next())
			{
				reply = resultSet.getInt(1);
			}

			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getSourceOwnerID: non unique object found");
			}

		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerID" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerID" + e.getMessage());
		}
		finally
		{
			m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceOwnerID" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

	/*
	 * GetSourceId
	 */
	public int getSourceID(String aobjectType, int adatabaseId, int aownerId, String aobjectName) 
	{
		// Stays -1 when no object matches all four conditions or when an error is caught.
		int reply = -1;

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		try
		{
			conn = m_databaseAccess.getRepositoryConnection();
			statement = conn.createStatement();	

			// Every condition must hold. Name and type compare case-insensitively and have their
			// quotes doubled, so a name such as abc's is sent as 'ABC''S'.
			resultSet = statement.executeQuery(
				" SELECT id "+
				" FROM sysobjects "+
				" WHERE db_id = " + adatabaseId +
				" AND   \"UID\" = " + aownerId +
				" AND UPPER(type)  = '" + aobjectType.toUpperCase().replace("'", "''") + "'" + 
				" AND UPPER(name)  = '" + aobjectName.toUpperCase().replace("'", "''") + "'");

			if (resultSet.next())
			{
				reply = resultSet.getInt(1);
			}
			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getSourceID: non unique object found");
			}
		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceID" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceID" + e.getMessage());
		}
		finally
		{
			m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceID" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

	/*
	 * GetDatabaseId
	 */
	public int getDatabaseID(String aDatabaseName) 
	{
		// Stays -1 when no database has this name or when an error is caught; a null name throws
		// NullPointerException, which is not caught.
		int reply = -1;

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		try
		{
			conn = m_databaseAccess.getRepositoryConnection();
			statement = conn.createStatement();	

			// sysdatabases is searched by name alone, so no owner or database id is needed first.
			resultSet = statement.executeQuery(
				" SELECT dbid "+
				" FROM sysdatabases "+
				" WHERE UPPER(name)  = '" + aDatabaseName.toUpperCase().replace("'", "''") + "'");

			if (resultSet.next())
			{
				reply = resultSet.getInt(1);
			}
			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getDatabaseID: non unique object found");
			}
		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getDatabaseID" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getDatabaseID" + e.getMessage());
		}
		finally
		{
			m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getDatabaseID" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

	/*
	 * GetDatabaseName
	 */
	public String getDatabaseName(int aDatabaseId) 
	{
		// Stays null when no database has this id or when an error is caught.
		String reply = null;

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		try
		{
			conn = super.m_databaseAccess.getRepositoryConnection();
			statement = conn.createStatement();

			// The id is an int, so it is concatenated without quotes or escaping.
			resultSet = statement.executeQuery
				(" SELECT name "+
				 " FROM sysdatabases "+
				 " WHERE dbid "+
				 " =" + aDatabaseId );

			if (resultSet.next())
			{
				reply = resultSet.getString(1);
			}

			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getDatabaseName: non unique object found");
			}

		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getDatabaseName" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getDatabaseName" + e.getMessage());
		}
		finally
		{
			super.m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getDatabaseName" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

	/*
	 * GetSourceName
	 */
	public String getSourceName(int aSourceId) 
	{
		// Starts as an empty string, not null as in getSourceOwnerName and getDatabaseName, so
		// callers get "" for an unknown id or a caught error.
		String reply = "";

		Statement   statement   = null;
		Connection  conn        = null;
		ResultSet   resultSet   = null;

		try
		{
			conn = m_databaseAccess.getRepositoryConnection();
			statement = conn.createStatement();
			
			// Matches on id alone, without db_id, so an id repeated across databases yields the
			// first row returned and prints the warning below.
			resultSet = statement.executeQuery
				(" SELECT name "+
				 " FROM sysobjects "+
				 " WHERE id "+
				 " =" + aSourceId );

			if (resultSet.next())
			{
				reply = resultSet.getString(1);
			}

			if (resultSet.next())
			{
				System.out.println("Warning:SQLServer6ParserIntelligence:getSourceName: non unique object found");
			}

		}
		catch (SQLException se)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceName" + se.getMessage());
		}
		catch (MigrationSQLException e)
		{
			System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceName" + e.getMessage());
		}
		finally
		{
			m_databaseAccess.releaseRepositoryConnection(conn);
			try
			{
				if (statement != null)
				{
					statement.close();
				}
				if (resultSet != null)
				{
					resultSet.close();
				}
			}
			catch (SQLException se)
			{
				System.out.println("EXCEPTION : SQLServer6ParserIntelligence:getSourceName" + se.getMessage());
			}
			statement = null;
			resultSet = null;
			conn = null;
		}

		return reply;
	}

}
