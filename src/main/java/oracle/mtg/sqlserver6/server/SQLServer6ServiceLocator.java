package oracle.mtg.sqlserver6.server;

import oracle.mtg.migrationServer.ServiceAccess;

/**
 * Holds the host's services for the plug-in: one locator, made on the first call.
 */
public class SQLServer6ServiceLocator
{
  private static SQLServer6ServiceLocator m_instance = null;
  private ServiceAccess m_serviceAccess;

  private SQLServer6ServiceLocator(ServiceAccess serviceAccess)
  {
    m_serviceAccess = serviceAccess;
  }

  public static synchronized SQLServer6ServiceLocator getServiceInstance(ServiceAccess serviceAccess)
  {
    if (m_instance == null)
    {
      m_instance = new SQLServer6ServiceLocator(serviceAccess);
    }
    return m_instance;
  }
}
