/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.plugin.server;

/** The resource IDs of the messages that every source plug-in's resource file holds. */
public interface ResConsts
{
  public static final String LOADING_SOURCE_MODEL     = "2001";
  public static final String LOADING_MASTER_TABLES    = "2002";
  public static final String LOADED_MASTER_TABLES     = "2003";
  public static final String LOADING_SOURCE_MODEL_FOR = "2004";
  public static final String SOURCE_MODEL_LOADED      = "2005";
  public static final String FAILED_TO_LOAD_SOURCE    = "2006";
  public static final String SOURCE_MODEL             = "2007";
  public static final String TRUNCATED_MASTER_TABLES  = "2008";
  public static final String FAILED_TO_TRUNCATE       = "2009";
}
