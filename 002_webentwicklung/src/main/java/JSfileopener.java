import java.applet.Applet;
import java.net.URL;
import java.util.Vector;

import netscape.javascript.JSObject;

/**
 * JSfileopener startet alle benötigten Threads
 */

public class JSfileopener extends Applet {
	public VollSuche Owner;
	String bgcolor;
	String suchBegriff = "";
	String location = "";
	public int anzahlBegriff = 1;
	String[] arraySuchBegriff;
	int arrayLength = 0;
	String module;
	int modMax = 1;
	int maxAnzahlSeiten;
	int anzahlThread = 0;
	String[] ergebnis;
	String[] title;
	int gesamtCount = 0;
	int gesamtTreffer = 0;
	String erbebnisHtml = "";
	String titleHtml = "";
	JSObject fenster;
	VollSuche[] suche;
	boolean sucheGestartet = false;
	Vector alleKapSeiten = null;
	

	public void init() {
		
		
	getLocationSuche();

		
	// Results are stored at index mod-1 per search thread, so modMax must stay at or below 1000.
	ergebnis = new String[1000];
	title = new String[1000];
	
	
	onload();
		
	}
	
	/**
	 * Gibt beim Laden das Suchfeld im Formular frei und leert es
	 */
	
	public void onload() {
		
	fenster = JSObject.getWindow(this);
	fenster.eval("document.forms[0].suchFeld.readOnly = false");
	fenster.eval("document.forms[0].suchFeld.value = ''");

		
	}


	/**
	 * Ermittle den Pfad der Codebase als Suchverzeichnis
	 */

	public void getLocationSuche() {

		try {

			URL url = new URL(getCodeBase(), "./Volltextsuche.htm");


            location = getCodeBase().toString();


		} catch (Throwable t) {
			t.printStackTrace();
			String s = t.getMessage();
			
			String t1 = t.toString();
			
			
		
		}

	}
	
	/**
	 * Erstelle Threads und lese bei der Suche zuerst die Suchstrukturdatei ein
	 */
	
	public void actionThread() {
		// setErgebnis appends to erbebnisHtml and titleHtml, so these must be cleared or a new
		// search would show the previous hits as well.
		anzahlThread = 0;
		erbebnisHtml = "";
		titleHtml = "";
		gesamtTreffer =0;
		
						
		suche = new VollSuche[modMax];
		
			
		sucheGestartet = true;
		
		int i = 1;
		
		//solange es die SuchstrukturKap-Datei gibt, werden die einzelnen
		// Kursseiten durchsucht!
		
		while(SaxParser.isDateiVorhanden()) {
			System.out.println("bin hier");
			String zuOeffnendeDatei = location + "SuchstrukturKap." + i + ".xml";
			alleKapSeiten = SaxParser.holleAlleSeiten(zuOeffnendeDatei);
			System.out.println("Suchstruktur gefunden");
			i++;
		}
		
		
		// Without setting the flag back, the next search would read no structure files.
		SaxParser.setDateiVorhanden(true);
		// The VollSuche constructor takes alleKapSeiten, so the thread must be created only after
		// the loop above has filled it.
		suche[0] = new VollSuche(this);
		suche[0].start();
		
		// Nachdem die Suchstruktur gefunden wurde und sie in einem Vector
		// abgespeichert wurde, kann der Vector kursseitenKap wieder gelöscht werden
		 
		SaxParser.kursseitenKap = new Vector(10,5);
	}
	
	public int getAnzahlBegriff() {
		
		return anzahlBegriff;
	}
	
	public String[] getSuchbegriffArray() {
		
		return arraySuchBegriff;
	}
	
	public void setAnzahlBegriff(String suchBegriffS) {
		// Parsing through Double accepts "2.0"; fractions are cut off, so "2.7" gives 2.
		// Non-numeric input throws NumberFormatException.
		Double suchBegriffD = new Double(suchBegriffS);
		anzahlBegriff = suchBegriffD.intValue();
		arraySuchBegriff = new String[anzahlBegriff];
	}
	
	/**
	 * 
	 *Die jeweiligen Ergebnisse der Module werden hier in ein String-Ergebnis
	 *zusammengefügt und mittels eval im HTML-Dokument ausgegeben.
	 */
	
	public void setErgebnis() {
		
		
		// Output happens only once every search thread has reported; VollSuche.run raises
		// anzahlThread just before calling this.
		if(anzahlThread==modMax) {
			
			for(int i= 0;i<modMax;i++) {
				erbebnisHtml += ergebnis[i];
				titleHtml += title[i];
			}
			
			fenster = JSObject.getWindow(this);
			// Titles and file links each arrive as one '#'-separated string.
			fenster.eval("anzeige2('" + jsString(titleHtml) + "')");
			fenster.eval("anzeige('" + jsString(erbebnisHtml) + "')");
			sucheGestartet = false;
			suche[0].stop();
		}
		

	}
	
	/**
	 * Maskiert einen Text für die Verwendung in einem JavaScript-String in Hochkommas
	 */
	private static String jsString(String text) {
		if (text == null) {
			return "null";
		}
		// Backslashes are escaped first, so the backslashes added for quotes and line breaks are
		// not doubled. For example, it's becomes it\'s.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
	}
	
	/**
	 * 
	 * @param jsTest
	 * Pfad für Verzeichnis, das durchsucht werden soll
	 */
	public void setStringJs(String jsTest) {
		location = jsTest;
	}
	

	
	public void setSuchbegriffArray(String begriff, int stelle) {
		// Lowercased because VollSuche compares the terms against lowercased page text.
		arraySuchBegriff[stelle] = begriff.toLowerCase();
	}
	
	/**
	 * Bei dieser Methode wird bei einer Suche die Threads abgebrochen
	 */
	
	public void abbruch() {
		if(sucheGestartet == true) {
			// Runs i from 1 to modMax, so the indexes suche[0] to suche[modMax-1] are stopped.
			for(int i=1; i<=modMax; i++) {
			suche[i-1].stop();
			}
			sucheGestartet = false;
		}
		
	}
	
	public void setAlert(String text) {
		fenster = JSObject.getWindow(this);
		fenster.eval("alert('" + jsString(text) + "')");
	}
	
	public Vector getAlleKapSeiten() {
		return alleKapSeiten;
	}
	
	public void setAlleKapSeiten(Vector alleKapSeiten) {
		this.alleKapSeiten = alleKapSeiten;
	}
}
