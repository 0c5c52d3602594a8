/*
 * Stand-in for the host program's class of the same name: the program that loads the plug-in is
 * not to be had here.
 */
package oracle.mtg.disconnectedModel;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.mtg.migration.MigrationSourceModelException;

/** Reads the rows of one XML file that GenerateDSMLFormattedFiles wrote. */
public class MetadataFileParser
{
  private URL m_file;

  public MetadataFileParser(int dbId, URL file, String tableName)
  {
    m_file = file;
  }

  /**
   * @return  a Vector of rows, each a Vector of its String values in column order
   */
  public Vector getInsertStatements() throws MigrationSourceModelException
  {
    Vector rows = new Vector();
    try
    {
      InputStream in = m_file.openStream();
      NodeList rowNodes;
      try
      {
        rowNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).
                   getElementsByTagName("row");
      }
      finally
      {
        in.close();
      }
      for (int i = 0; i < rowNodes.getLength(); i++)
      {
        NodeList colNodes = ((Element)rowNodes.item(i)).getElementsByTagName("col");
        Vector row = new Vector();
        for (int j = 0; j < colNodes.getLength(); j++)
          row.addElement(colNodes.item(j).getTextContent());
        rows.addElement(row);
      }
    }
    catch (Exception ex)
    {
      throw new MigrationSourceModelException(m_file + ": " + ex.toString());
    }
    return rows;
  }
}
