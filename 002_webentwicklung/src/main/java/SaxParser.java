/*
 * Reads course-structure XML files with SAX and collects one XmlKursseitenTag per Kursseite
 * element into the static vector kursseitenKap, which holleAlleSeiten returns. Each parse uses a
 * fresh handler, but the vector and the dateiVorhanden flag are static. Pages from successive
 * files therefore pile up in one vector until a caller replaces it, and a missing file clears the
 * flag that a caller's loop tests. Within a page, startElement opens the record, characters
 * appends text to it, and endElement for Inhalt closes it.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParser extends DefaultHandler {
	
	static final String sNEWLINE = System.getProperty("line.separator");

	// Wohin geschrieben werden soll
	private static Writer out = null;
	
	// Zeichendaten von dem gesamten Inhalt des Dokuments
	// werden hier gespeichert
	private StringBuffer textBuffer = null;
	
	boolean seiteGefunden = false;
	public int seitenNummer = 1;
	XmlKursseitenTag kursseitenTag = new XmlKursseitenTag();
	public static Vector kursseitenKap = new Vector(40,5);
	String[] argv = new String[10];
	/**
	 * Starts true and is set false only by a FileNotFoundException in holleAlleSeiten; it stays
	 * false until a caller sets it back.
	 */
	static boolean dateiVorhanden = true;
	
	
	
	public SaxParser() {
	}
	
	/**
	 * Returns the same static vector on every call, so it also holds pages from earlier calls. Any
	 * other failure, including a missing or non-numeric seitenNrGlobal attribute, ends the JVM
	 * with status 2.
	 */
	public static Vector holleAlleSeiten(String welcheDatei) {
	
		try {
			DefaultHandler handler = new SaxParser();
			
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			SAXParser parser = saxFactory.newSAXParser();
			parser.parse(welcheDatei, handler);
		} catch (FileNotFoundException e ) {
			System.err.println("Datei:" + welcheDatei + "gibt es nicht, Suche ist somit abgeschlossen!" );
			setDateiVorhanden(false);
		}
		
		catch (Throwable t) {
			t.printStackTrace();
			System.exit(2);
		}
		return(kursseitenKap);
	}
	
	/**
	 * Parses with a separate new handler, so the pages land only in the static vector. Unlike
	 * holleAlleSeiten, a missing file here also exits with status 2.
	 */
	public SaxParser(String welcheDatei) {
						
		argv[0] = welcheDatei;
		
		try {
			
			DefaultHandler handler = new SaxParser();
			
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			SAXParser parser = saxFactory.newSAXParser();
			parser.parse(welcheDatei, handler);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(2);
				
		
		}
	}
	
	// ===========================================================
	// Callbacks des SAX-Handlers
	// ===========================================================
	
	public void startDocument() throws SAXException {
	}


	public void endDocument() throws SAXException {
		
		// Throws if no page is stored yet, for example for a file without any Kursseite, which
		// holleAlleSeiten turns into exit status 2.
		Object object = kursseitenKap.elementAt(0);
		XmlKursseitenTag tmp = (XmlKursseitenTag) object;
		this.seitenNummer = tmp.getSeitenNrGlobal();
	}


	public void startElement(String namespaceURI, String localName,String qName, Attributes attrs) {

		
			if (qName == "Kursseite") {
				this.seiteGefunden = true;
				kursseitenTag = new XmlKursseitenTag();
			
				kursseitenTag.setTitel((attrs.getValue("titel")));
				kursseitenTag.setSeitenNrGlobal(Integer.parseInt(attrs.getValue("seitenNrGlobal")));
				kursseitenTag.setDateiName(attrs.getValue("dateiName"));
							
			kursseitenKap.addElement(kursseitenTag);
			
			
		}
	}


	public void endElement(
			String namespaceURI,
			String localName,
			String qName)
	throws SAXException {

		if (qName == "Inhalt") {
			seiteGefunden = false;
			this.textBuffer = null;
		}
	}


	public void characters(char[] buf, int offset, int len)
	throws SAXException {
		String s = new String(buf, offset, len);
		
		
		// Text is collected from a Kursseite start tag up to the next Inhalt end tag, so text
		// inside nested child elements is included too.
		if (this.textBuffer == null && seiteGefunden ) {
			kursseitenTag.addInhalt(s);
			this.textBuffer = new StringBuffer(s);	
		} 
		else if (seiteGefunden ) {	
			kursseitenTag.addInhalt(s);
			this.textBuffer.append(s);
			
		}
	}


	private void echoTextBuffer() throws SAXException {
		if (this.textBuffer == null) {
			return;
		}

		echoString(this.textBuffer.toString());
		this.textBuffer = null;
	}



	private void echoString(String s) throws SAXException {
		
		this.seitenNummer++;
		
		try {
			
			if (out == null) {
				out = new OutputStreamWriter(System.out, "UTF8");
			}
			out.write(s);
			out.flush();
		} catch (IOException ex) {
			throw new SAXException("I/O error", ex);
		}
	}

	public Vector getKursseitenKap() {
		return kursseitenKap;
	}

	public void setKursseitenKap(Vector kursseitenKap) {
		SaxParser.kursseitenKap = kursseitenKap;
	}
	
	public static boolean isDateiVorhanden() {
		return dateiVorhanden;
	}
	public static void setDateiVorhanden(boolean dateiVorhanden) {
		SaxParser.dateiVorhanden = dateiVorhanden;
	}
}
