/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.oracleModel.server;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;

/** What a source plug-in resolves of the names and ids of its loaded source model. */
public abstract class ParserIntelligence
{
  protected DatabaseAccess m_databaseAccess;

  public ParserIntelligence(ServiceAccess access)
  {
    m_databaseAccess = access.getDatabaseAccess();
  }
}
