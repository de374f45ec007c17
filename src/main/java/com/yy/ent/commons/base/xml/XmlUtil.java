/*
 * Builds DOM parsers with external entities turned off and parses XML from a file or a stream.
 * Reads text and attributes from the first element with a given name, and writes a document back
 * to a file after moving the old file aside. The readers turn lookup failures into a default value
 * or null, while parsing and writing rethrow.
 */
package com.yy.ent.commons.base.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XmlUtil {
	public static DocumentBuilder getDocumentBuilder()
			throws ParserConfigurationException {
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		// Same as getDocumentBuilder(false).
		docBuilderFactory.setValidating(false);
		// do not resolve external entities
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// setFeature throws ParserConfigurationException if the JAXP implementation lacks either
		// feature, so that error comes from here rather than at parse time.
		return docBuilderFactory.newDocumentBuilder();
	}

	public static DocumentBuilder getDocumentBuilder(boolean validating)
			throws ParserConfigurationException {
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		docBuilderFactory.setValidating(validating);
		// do not resolve external entities
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return docBuilderFactory.newDocumentBuilder();
	}

	public static String getNodeText(Node pnode) {
		// 获取xml节点中的文本内容
		NodeList nodeList = pnode.getChildNodes();
		// Returns only the first Text child (CDATA sections count, as they extend Text), so text
		// after a nested element is left out; no text child gives "".
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node instanceof Text) {
				return ((Text) node).getData();
			}
		}
		return "";
	}

	public static Document parseXmlFile(String filename, boolean validating)
			throws Exception {
		Document doc = null;
		FileInputStream fis = null;
		try {
			// The stream is closed in finally whether parsing succeeds or fails; errors from close
			// are ignored, and parse errors are rethrown unchanged.
			fis = new FileInputStream(new File(filename));
			doc = getDocumentBuilder(validating).parse(fis);
		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				fis = null;
			} catch (Exception ex) {
			}
		}
		return doc;
	}

	public static Document parseXmlFile(InputStream in, boolean validating)
			throws Exception {
		// Each call makes a new factory and builder, so no parser state is shared between calls.
		return getDocumentBuilder(validating).parse(in);
	}

	/**
	 * Get xml node value
	 * 
	 * @param doc
	 *            xml document object
	 * @param nodeName
	 *            node name
	 * @param defaultValue
	 *            default value to be assigned while occure exception
	 * @return node value
	 */
	public static String getNodeValue(Document doc, String nodeName,
			String defaultValue) {
		String nodeValue = "";
		try {
			// With no matching element, item(0) is null and the NullPointerException yields
			// defaultValue; an element without children also yields defaultValue. Only the first
			// child's value is read, and that value is null when the child is an element.
			nodeValue = doc.getElementsByTagName(nodeName).item(0)
					.getFirstChild() != null ? doc
					.getElementsByTagName(nodeName).item(0).getFirstChild()
					.getNodeValue() : defaultValue;
		} catch (Exception ex) {
			nodeValue = defaultValue;
		}
		return nodeValue;
	}

	/**
	 * 获取节点内容，默认返回null值
	 * 
	 * @param doc
	 * @param nodeName
	 * @return
	 */
	public static String[] getNodeArrayValue(Document doc, String nodeName) {
		String[] nodeArrayValue = null;
		try {
			// getTextContent joins all descendant text, e.g. <urls><u>a</u><u>b</u></urls> gives
			// "ab"; no match returns null, not an empty array.
			NodeList nodeList = doc.getElementsByTagName(nodeName);
			if (null != nodeList && nodeList.getLength() > 0) {
				nodeArrayValue = new String[nodeList.getLength()];
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					nodeArrayValue[i] = node.getTextContent();
					System.out.println("nodeValue:" + node.getNodeValue());
					System.out.println("nodeContent:" + node.getTextContent());
				}
			}

			return nodeArrayValue;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Get xml attribute value
	 * 
	 * @param doc
	 *            xml document object
	 * @param nodeName
	 *            node name
	 * @param attributeName
	 *            attribute name
	 * @param defaultValue
	 *            default value to be assigned while occure exception
	 * @return attribute value
	 */
	public static String getAttributeValue(Document doc, String nodeName,
			String attributeName, String defaultValue) {
		String nodeValue = "";

		try {
			// Only the first element with nodeName is used; if none exists, the catch returns
			// defaultValue, while an element lacking the attribute returns "".
			NamedNodeMap nnMap = doc.getElementsByTagName(nodeName).item(0)
					.getAttributes();
			for (int i = 0; i < nnMap.getLength(); i++) {
				Node node = nnMap.getNamedItem(attributeName);
				if (null != node) {
					return node.getNodeValue();
				}
			}

		} catch (Exception ex) {
			nodeValue = defaultValue;
		}
		return nodeValue;
	}

	/**
	 * Get xml attribute value
	 * 
	 * @param doc
	 *            xml document object
	 * @param nodeName
	 *            node name
	 * @param attributeName
	 *            attribute name
	 * @param defaultValue
	 *            default value to be assigned while occure exception
	 * @return attribute value
	 */
	public static boolean getAttributeValue(Document doc, String nodeName,
			String attributeName, boolean defaultValue) {
		boolean nodeValue = false;

		try {
			NamedNodeMap nnMap = doc.getElementsByTagName(nodeName).item(0)
					.getAttributes();
			for (int i = 0; i < nnMap.getLength(); i++) {
				Node node = nnMap.getNamedItem(attributeName);
				if (null != node) {
					// Only a case-insensitive "true" gives true; "yes", "1" or any other text
					// gives false.
					return "true".equalsIgnoreCase(node.getNodeValue());
				}
			}

		} catch (Exception ex) {
			nodeValue = defaultValue;
		}
		return nodeValue;
	}

	public static void xmlToFile(Document doc, File file) throws Exception {
		// keep the source configuration file
		File bakFile = new File(file.getAbsolutePath() + "_bak");
		if (bakFile.isFile()) {
			bakFile.delete();
		}
		file.renameTo(bakFile);
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(file);
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();

			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			// Output is indented and written as GB2312, whatever encoding the document was read
			// in.
			transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(fileOut);
			transformer.transform(source, result);
		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				// Close errors are ignored; transform errors propagate after the stream is closed.
				if (null != fileOut)
					fileOut.close();
			} catch (Exception ex) {
			}
		}
	}

	public static void main(String[] args) {
		String conf = "D:/workspace/yy-music/web/dev/trunk/src/NewWebServer_Zone/www/WEB-INF/sysconfig/device.xml";
		Document doc;
		try {
			// Parses the file without validation and reads the text of every urls element.
			doc = parseXmlFile(conf, false);
			getNodeArrayValue(doc, "urls");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
