package com.ralnevia.helper;

import com.ralnevia.banking.model.SchoolDataEntry;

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
 * Reads the downloaded school list (bills.xml): a root element holding one <school> per school,
 * each with <UNI_ID>, <name>, <merchant_code> and <type> (the country id). A missing child
 * element gives "".
 */
public class SchoolDataEntryHelper {

	/**
	 * Entries follow document order, and a document with no <school> gives an empty list.
	 * Malformed XML throws SAXException.
	 */
	public List<SchoolDataEntry> parse(ByteArrayInputStream in)
			throws ParserConfigurationException, SAXException, IOException {
		List<SchoolDataEntry> entries = new ArrayList<SchoolDataEntry>();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		NodeList schools = doc.getElementsByTagName("school");
		for (int i = 0; i < schools.getLength(); i++) {
			Element school = (Element) schools.item(i);
			// Tag names are case-sensitive, so "UNI_ID" must match the file exactly. The argument
			// order must match the SchoolDataEntry constructor.
			entries.add(new SchoolDataEntry(LTMABillerEntryHelper.getText(school, "UNI_ID"),
					LTMABillerEntryHelper.getText(school, "name"),
					LTMABillerEntryHelper.getText(school, "merchant_code"),
					LTMABillerEntryHelper.getText(school, "type")));
		}
		return entries;
	}
}
