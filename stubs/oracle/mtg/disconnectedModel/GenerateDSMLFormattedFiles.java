/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.disconnectedModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.mtg.migration.MigrationSourceModelException;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.util.io.FileUtils;

/**
 * Turns the delimited system-table dumps of a disconnected capture into XML files, one for each
 * dump, in a new temporary folder. A dump is read as ISO-8859-1; each of its rows ends with the
 * end-of-row string, which a line break may follow, and its values are separated by the
 * end-of-column string.
 */
public class GenerateDSMLFormattedFiles
{
  private Hashtable m_dsmlTable;
  private String    m_endOfRow;
  private String    m_endOfCol;

  /**
   * @param dsmlTable  the capture folder of each database (a File) and the Vector of its dumps
   */
  public GenerateDSMLFormattedFiles(Hashtable dsmlTable, LoggingImpl log,
                                    String endOfRow, String endOfCol)
  {
    m_dsmlTable = dsmlTable;
    m_endOfRow  = endOfRow;
    m_endOfCol  = endOfCol;
  }

  /**
   * @return  the same keys as the capture, each with the Vector of its database's XML files
   */
  public Hashtable getDSMLFormattedFilesTable() throws MigrationSourceModelException
  {
    Hashtable xmlTable = new Hashtable();
    try
    {
      File xmlDir = Files.createTempDirectory("dsml").toFile();
      xmlDir.deleteOnExit();
      Enumeration enumeration = m_dsmlTable.keys();
      while (enumeration.hasMoreElements())
      {
        File dbFile = (File)enumeration.nextElement();
        File dbXmlDir = new File(xmlDir, dbFile.getName());
        dbXmlDir.mkdir();
        dbXmlDir.deleteOnExit();
        Vector dumps = (Vector)m_dsmlTable.get(dbFile);
        Vector xmlFiles = new Vector();
        for (int i = 0; i < dumps.size(); i++)
        {
          File dump = (File)dumps.elementAt(i);
          File xmlFile = new File(dbXmlDir, FileUtils.getUnqualifiedName(dump.getName()) + ".xml");
          xmlFile.deleteOnExit();
          writeXMLFile(dump, xmlFile);
          xmlFiles.addElement(xmlFile);
        }
        xmlTable.put(dbFile, xmlFiles);
      }
    }
    catch (IOException ex)
    {
      throw new MigrationSourceModelException(ex.toString());
    }
    return xmlTable;
  }

  private void writeXMLFile(File dump, File xmlFile) throws IOException
  {
    String data = new String(Files.readAllBytes(dump.toPath()), "ISO-8859-1");
    Writer out = new OutputStreamWriter(new FileOutputStream(xmlFile), "UTF-8");
    try
    {
      out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<table>\n");
      int start = 0;
      int end;
      while ((end = data.indexOf(m_endOfRow, start)) >= 0)
      {
        String[] values = data.substring(start, end).split(Pattern.quote(m_endOfCol), -1);
        out.write("<row>");
        for (int i = 0; i < values.length; i++)
          out.write("<col>" + escape(values[i]) + "</col>");
        out.write("</row>\n");
        // A line break after the end of a row is not part of the next row.
        start = end + m_endOfRow.length();
        if (data.startsWith("\r\n", start))
          start += 2;
        else if (data.startsWith("\n", start))
          start++;
      }
      out.write("</table>\n");
    }
    finally
    {
      out.close();
    }
  }

  /** Escapes the XML markup characters, and carriage returns, which a parser would drop. */
  private static String escape(String value)
  {
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\r", "&#13;");
  }
}
