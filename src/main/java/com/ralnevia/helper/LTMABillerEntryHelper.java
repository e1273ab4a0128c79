package com.ralnevia.helper;

import com.ralnevia.banking.model.LTMABillerDataEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads the downloaded LTMA biller list (ltmabills.xml): a root element holding one <biller> per
 * account, each with <acc_no>, <merchant_code> and <type>. A missing child element gives "".
 */
public class LTMABillerEntryHelper {

	/**
	 * Entries follow document order, and a document with no <biller> gives an empty list.
	 * Malformed XML throws SAXException.
	 */
	public List<LTMABillerDataEntry> parse(ByteArrayInputStream in)
			throws ParserConfigurationException, SAXException, IOException {
		List<LTMABillerDataEntry> entries = new ArrayList<LTMABillerDataEntry>();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		// Matches <biller> elements at any depth, not only direct children of the root.
		NodeList billers = doc.getElementsByTagName("biller");
		for (int i = 0; i < billers.getLength(); i++) {
			Element biller = (Element) billers.item(i);
			entries.add(new LTMABillerDataEntry(getText(biller, "acc_no"),
					getText(biller, "merchant_code"), getText(biller, "type")));
		}
		return entries;
	}

	/** Trimmed text of the first <tag> under parent, or "" when there is none. */
	static String getText(Element parent, String tag) {
		// Searches all descendants, so a nested tag of the same name also counts. Only the first
		// match is used.
		NodeList nodes = parent.getElementsByTagName(tag);
		if (nodes.getLength() == 0)
			return "";
		// trim drops the whitespace around the text, e.g. "  123 " gives "123".
		return nodes.item(0).getTextContent().trim();
	}
}
