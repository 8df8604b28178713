import java.util.Vector;

public class XmlKursseitenTag {
	
	String titel = "";
	/**
	 * Stays -1 until the page number is set from the structure file.
	 */
	int seitenNrGlobal = -1;
	
	//Dieser Text bildet der Inhalt pro Kursseite (also
	// mit allen Zeichendaten und Tags!
	
	String inhalt = "";	
	Vector seitenInhalte = new Vector(5,2);
	
	/**
	 * 
	 * Name der Kursseite
	 * Bei der Suche wird erg. nur der Dateiname (zuerst) 
	 * angezeigt
	 *
	 */
	
	String dateiName = "";
	public String getDateiName() {
		return dateiName;
	}

	public void setDateiName(String dateiName) {
		this.dateiName = dateiName;
	}

	public XmlKursseitenTag(String kTitel, int kSeitenNr, String content, String datName) {
		titel = kTitel;
		seitenNrGlobal= kSeitenNr;
		inhalt = content;
		dateiName = datName;
	}

	public XmlKursseitenTag() {
	}
	
	public String getInhalt() {
		return inhalt;
	}

	public void setInhalt(String inhalt) {
		this.inhalt = inhalt;
	}
	
	/**
	 * Called once per SAX text chunk, so inhalt becomes the chunks joined in arrival order.
	 */
	public void addInhalt(String inhalt) {
		this.inhalt = this.inhalt + inhalt;
	}

	public int getSeitenNrGlobal() {
		return seitenNrGlobal;
	}

	public void setSeitenNrGlobal(int seitenNrGlobal) {
		this.seitenNrGlobal = seitenNrGlobal;
	}

	public String getTitel() {
		return titel;
	}

	
	public void setTitel(String titel) {
		this.titel = titel;
	}
	
	

}
