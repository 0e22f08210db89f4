// Stand-in for the replica reader SDK's XML document node, as the reader's XML download chain calls it.
package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * One element of an XML answer of the replica API: the elements under it by name, and the text of a named child.
 */
public final class XmlElement {
    public final Element element;

    public XmlElement(Element element) {
        this.element = element;
    }

    /** The document element of the XML read from {@code in}. */
    public static XmlElement parse(InputStream in) throws IOException {
        try {
            return new XmlElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Unreadable XML: " + e.getMessage(), e);
        }
    }

    /** The elements named {@code name} anywhere under this one, in document order. */
    public ArrayList<XmlElement> getChildren(String name) {
        ArrayList<XmlElement> children = new ArrayList<>();
        NodeList nodes = element.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            children.add(new XmlElement((Element) nodes.item(i)));
        }
        return children;
    }

    /** The text of the direct child element named {@code name}; "" when there is none. */
    public String getValue(String name) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return child.getTextContent().trim();
            }
        }
        return "";
    }

    /** The whole number in the direct child element named {@code name}; null when there is none. */
    public Integer getNumber(String name) {
        String value = getValue(name);
        return value.isEmpty() ? null : Integer.valueOf(value);
    }
}
