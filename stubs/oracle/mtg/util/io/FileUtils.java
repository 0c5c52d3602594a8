/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.util.io;

public class FileUtils
{
  /** The file name without its extension: "sysobjects.xml" gives "sysobjects". */
  public static String getUnqualifiedName(String fileName)
  {
    int dot = fileName.lastIndexOf('.');
    return (dot < 0) ? fileName : fileName.substring(0, dot);
  }
}
