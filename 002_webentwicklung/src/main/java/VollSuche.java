import java.io.DataInputStream;
import java.util.Vector;

/**
 * Das Modul VollSuche durchsucht Internet-Seiten nach Suchbegriffen
 */

public class VollSuche extends  Thread {

	public JSfileopener Owner;
	public int mod = 1;
	int count;
	public DataInputStream stream;
	int arrayLength;
	/**
	 * Static so the static helpers below can use the terms; run sets it for every search.
	 */
	static String[] arraySuchBegriff;
	String[] inhaltKapitel;
	int countHilfArray;
	String[] hilfArray;
	boolean stopCounter;
	Vector alleKapSeiten = new Vector(50,5);

	
	
	public VollSuche(JSfileopener Owner) {
		this.Owner = Owner;
		
		// Keeps the reference taken at construction; the owner must have filled alleKapSeiten
		// before this.
		alleKapSeiten = Owner.getAlleKapSeiten();
		
	}
	
   public void run() {
	   XmlKursseitenTag eineSeite;
	   String inhalt;
	   String title = "";
	   String[] specialChar = {
			   "&auml;",
			   "&Auml;",
			   "&ouml;",
			   "&Ouml;",
			   "&uuml;",
			   "&Uuml;",
			   "&szlig;"
	   };
	    	
		

	   String ergebnissArray = "";
	   String titleArray = "";
	   String location = Owner.location;	  
	   boolean weiter = true;
	   
	  

	    
	   // The inner loop runs to arrayLength, so anzahlBegriff must match the length of the owner's
	   // term array.
	   arrayLength = Owner.anzahlBegriff;
	   arraySuchBegriff = new String[arrayLength];
	   arraySuchBegriff = Owner.getSuchbegriffArray();
	   
	   boolean alleGefunden;
	   
	   // Suchwörter im Text suchen
	    for(int i = 0; i<alleKapSeiten.size();i++) {
	    	Object object = alleKapSeiten.elementAt(i);
			 eineSeite = (XmlKursseitenTag) object;
			 inhalt = eineSeite.getInhalt();
			 weiter = true;
			 alleGefunden = true;
			 
			//überprüfe bei einer Seite, ob alle Suchbegriffe darin vorkommen
			 
	    	for(int j=0; j<arrayLength && weiter == true;j++) {
	    		
	    			// Case-insensitive because the terms were lowercased when stored. An empty
	    			// term always matches. The search stops at the first missing term.
	    			if(inhalt.toLowerCase().indexOf(arraySuchBegriff[j]) == -1)
	    			{
	    				
						alleGefunden = false;
						weiter = false;		
	    			}	    				
	    		}
	    	
	    	// Wenn alle Suchbegriffe auf einer HTML-Seite vorkommen
	    	// wird hier ein Ergebnis erstellt, das im JSfileopener
	    	// in dem Tabelleneintrag angezeigt wird!
	     	if(alleGefunden == true) {
	     		
	     		title = eineSeite.getTitel();

	     		
	    				// Ergebnis, das angezeigt werden soll
	    				
						//Es wird überprüft, welchen Inhalt die Kursseite hat, falls
						// mittels der Querverweise eine Extraseite angeführt wird
	     				
						if(!begriffeInSeite(inhalt)) {
	    					// The page holds all terms overall but not in its own text, so extra
	    					// pages are checked. A hit marks the title, e.g. "Kap 1: Intro"
	    					// becomes "Kap 1(*): Intro"; a title without ':' gets "(*)" at its end.
	    					if(begriffeInExtraseite(inhalt)) {
	    						System.out.println("Suchbegriffe in Extraseite vorhanden");
	    						if(title.indexOf(":") == -1) {
	    							title = title + "(*)";
	    						} else {
	    							title = title.substring(0, title.indexOf(":")) + "(*):" + title.substring(title.indexOf(":")+1);
	    						}
	    					
	    					}
	    				}
						
						// Each hit is location plus file name, ended by '#'.
						ergebnissArray += location + eineSeite.getDateiName() + "#"; 
						titleArray += title + "#";
						count++;
						Owner.gesamtTreffer++;
						Owner.gesamtCount++;
	     		}
			    
	    	}
	    // Nachdem die Überprüfung gemacht wurde 
	    //und die Ergebnisse
	    // in Tabellenstring zusammengefügt wurden, wird dieses 
	    //Ergebnis an den JSfileopener übermittelt.
	    Owner.ergebnis[mod-1] = ergebnissArray;
	    Owner.title[mod-1] = titleArray;
	    // Raised before setErgebnis, so the owner can see that all threads are done.
	    Owner.anzahlThread++;
	    Owner.setErgebnis();
   }

   /**
    * Es wird überprüft, ob ein Text alle Suchbegriffe enthält.
    * Diese Methode dient zur Erkennung, ob die Suchbegriffe in
    * der Kursseite selbst oder in einer per Querverweis
 	* eingebundenen Extraseite vorkommen.
    */
   
	public static boolean sucheBegriffeIn(String inhalt) {
		// Every term must appear; with no terms the result is true.
		boolean begriffGefunden = true;
		
    	for(int i=0; i<arraySuchBegriff.length;i++) {
			if(inhalt.toLowerCase().indexOf(arraySuchBegriff[i]) == -1) {
			begriffGefunden = false;
			}	    				
		}
		
		return begriffGefunden;
	}
	
	/**
	 * Durchsucht den gesamten String eines Kapitels, ob die Suchbegriffe
	 * in einer Extraseite enthalten sind
	 */
	
	public static boolean begriffeInExtraseite(String inhaltThis) {
		
		String startQuerverweis = "Start_Extraseite_Start";
		String endQuerverweis = "Ende_Extraseite_Ende";
		boolean weiterLaufen = true;
		boolean gefunden = false;
		
		int positionStartzeichen, positionEndzeichen;
		String extraseite;
		int extraseiteNr = 0;

		while(weiterLaufen) {
			positionStartzeichen = inhaltThis.indexOf(startQuerverweis);
			positionEndzeichen = inhaltThis.indexOf(endQuerverweis);
			// Stops at the first matching extra page, or when the markers are missing or the end
			// marker comes first.
			if(positionEndzeichen < 0 || positionStartzeichen < 0 ||  positionStartzeichen >= positionEndzeichen || (gefunden == true)) {
				weiterLaufen = false;
			}else {
				extraseiteNr++;
				// For "aStart_Extraseite_StartXEnde_Extraseite_Endeb", the extra page is "X" and
				// the search goes on in "b".
				extraseite = inhaltThis.substring(positionStartzeichen + startQuerverweis.length(),positionEndzeichen);
				inhaltThis = inhaltThis.substring(positionEndzeichen+ endQuerverweis.length());
				if(sucheBegriffeIn(extraseite)) {
					gefunden = true;
				}
				
			}
			
		}
		
		
		return gefunden;
		
	}
	
	/**
	 * Durchsucht die Seite, aber nur den Text, der nicht
	 * zwischen den Querverweisen auf Extraseiten steht.
	 */
	
	public static boolean begriffeInSeite(String inhaltThis) {
		String startQuerverweis = "Start_Extraseite_Start";
		
		String endQuerverweis = "Ende_Extraseite_Ende";
		boolean weiterLaufen = true;
		
		
		int positionStartzeichen, positionEndzeichen;
		String kursseite = "";

		while(weiterLaufen) {
			positionStartzeichen = inhaltThis.indexOf(startQuerverweis);
			positionEndzeichen = inhaltThis.indexOf(endQuerverweis);
			
			if(positionEndzeichen < 0 || positionStartzeichen < 0 ||  positionStartzeichen >= positionEndzeichen) {
				weiterLaufen = false;
			}else {
				// Only text outside the markers is kept: before each start marker here, and after
				// the last end marker below the loop.
				kursseite = kursseite + inhaltThis.substring(0,positionStartzeichen);
				inhaltThis = inhaltThis.substring(positionEndzeichen+ endQuerverweis.length());

			}	
		}
		kursseite = kursseite + inhaltThis;

return sucheBegriffeIn(kursseite);
	}
  
	public String schneiden(String text, String anfang, String ende) {
		
		int anfangInt = text.indexOf(anfang);
		int endeInt = text.indexOf(ende);
		
		// Uses the first occurrence of each marker; throws if either is missing or the end comes
		// before the start.
		text = text.substring(anfangInt + anfang.length(), endeInt);
		return(text);
	}
}
