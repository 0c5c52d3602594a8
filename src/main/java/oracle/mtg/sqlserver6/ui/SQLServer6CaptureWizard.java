package oracle.mtg.sqlserver6.ui;

/**
 * The capture wizard of the plug-in's client side; the server side only creates it.
 */
public class SQLServer6CaptureWizard
{
  public SQLServer6CaptureWizard()
  {
  }
}
