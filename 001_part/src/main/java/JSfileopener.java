import java.applet.Applet;
import java.net.URL;

/**
 * Runs the full-text search with one VollSuche thread per chapter and hands the joined results to
 * JavaScript.
 */
public class JSfileopener extends Applet {

	
            
            /**
             * P1 must already exist, so onload has to run first.
             */
            public void actionThread(){
                //variablen werden nullgesetzt
                anzahlThread=0;
                // setErgebniss appends to these strings, so without this reset a new search would
                // repeat the results of the previous one.
                erbebnissHtml="";
                titleHtml="";
                gesamtTreffer = 0;
                
                // i is the 1-based chapter number; each thread later writes its results to index
                // i-1.
                for(int i=1; i<(modMax+1); i++) {
                    
                    //2D array wird temporär in kleinem 1D array gespeichert.
                    String[] hilfArray = new String[maxAnzahlSeiten];
                    
                    for(int j=0; j<maxAnzahlSeiten; j++) {
                        // Each thread gets its own copy of the row; VollSuche shortens that copy
                        // again.
                        hilfArray[j] = P1.kapitelInhalt2D[i-1][j];
                    } // ENDE forj
                    // ein Thread wird erzeugt mit kapitelnummer und Array.
                    new VollSuche(this,i,hilfArray).start();
                    
                } //ENDE fori
            
             } // ENDE actionThread
            
            /**
             * ermittelt wieviele Suchbegriffe es sind 
             */
            public int getAnzahlBegriff() {
                return anzahlBegriff;
            }
        
            /**
             * ermittelt den Standortpfad des Browsers
             */    
            public void getLocationSuche() {
                
                try {
                    
                    // The relative name resolves against the code base; the text before
                    // "vollsuche.htm" is then that directory, ending in a slash.
                    URL url = new URL(getCodeBase(), "./vollsuche.htm");
                    String _location = url.toString();
                    int _pos = _location.indexOf("vollsuche.htm");
                    location = _location.substring(0, _pos);
                    
                } catch(Throwable t) {
                    
                    t.printStackTrace();
                    t.getMessage();
                    t.toString();
                    
                }//ENDE try
            }//ENDE getLocationSuche
            
            /**
             * gibt die Reihenfolge der Suchbegriffe zurück
             */
            public String[] getSuchbegriffArray() {
                return arraySuchBegriff;
            }

	/**
	 * Der Suchbegriff
	 */
	String suchBegriff = "";
        
        /**
         * Anzahl der Suchbegriffen
         */
        public int anzahlBegriff = 1;

        /**
         * Array wo die Suchbegriffe gespeichert werden für getsuchbgeriffArray
         */
        String[] arraySuchBegriff;
        
	/**
	 * Der Pfad des Vollsuche-Applets
	 */
	String location = "";

	/**
	 * Die Liste in der die Ergebnisse ausgegeben werden
	 */
	java.awt.List liste;

	/**
	 * Zugriff auf Javascript-Funktionen, z.B. das Setzen von Statustexten
	 */
	netscape.javascript.JSObject fenster;

        int arrayLength=0;
        /**
         * Counts finished VollSuche threads; setErgebniss waits until it reaches modMax.
         */
        int anzahlThread=0;
        String[] ergebniss;
        String[] title;
        int gesamtCount=0;
        int gesamtTreffer=0;
        String erbebnissHtml ="";
        String titleHtml = "";
        
        public JSfileopener(){
        }

	/**
	 * Objekte erzeugen
	 */
	public void init() {
		// Layout: Nur eine Komponente wird hinzugefügt
		setLayout(new java.awt.BorderLayout());
		// Liste erzeugen
		liste = new java.awt.List();
		// Liste anzeigen
		add("Center", liste);
	}

    int maxAnzahlSeiten = 0;
    int modMax;
    public VollSuche V1;
    public Parser P1;
    
	/**
	 * The result of eval is not used; modMax and maxAnzahlSeiten are only assigned in
	 * setMaxAnzahlKap and setMaxAnzahlSeite.
	 */
	public void initAnzahlSeiten() {
            
		try {

			fenster = netscape.javascript.JSObject.getWindow(this);
			fenster.eval("gibGrossteAnzahl()");
                        
			
		} // ENDE try
		catch (netscape.javascript.JSException jse) {
			System.out.println(jse.getMessage());
			System.out.println("FEhler mit JS");
		} // ENDE catch
		
	} // ENDE initAnzahlSeiten
    
    /**
     * The order matters: modMax must be set before the result arrays are sized, and location must
     * be known before the Parser reads the XML file relative to it.
     */
    public void onload() {
         
        
        
        initAnzahlSeiten();
        // A negative modMax throws NegativeArraySizeException here.
        ergebniss = new String[modMax];
        title = new String[modMax];

        getLocationSuche();
        P1 = new Parser(location, "Kursstruktur.xml", "Kursseite", modMax, maxAnzahlSeiten);

    } // ENDE onload

        public void setAnzahlBegriff(String suchBegriffS){
            // Decimal text is accepted and truncated, so "2.0" gives 2; non-numeric text throws
            // NumberFormatException.
            Double suchBegriffD = new Double(suchBegriffS);
            anzahlBegriff = suchBegriffD.intValue();
            // Replaces the array, so all terms have to be set again with setSuchbegriffArray after
            // this call.
            arraySuchBegriff = new String[anzahlBegriff];
            
        }
        
        /**
         * Every thread calls this after finishing; only the call that sees anzahlThread equal to
         * modMax builds and sends the output.
         */
        public void setErgebniss(){
            //abfrage ob es zum letzten mal läuft.
           if(anzahlThread == modMax){
           
                    // hier werden verschienene ergebnisse von verschiedene threads in einem ergebniss addiert
                for (int i=0; i<modMax; i++) {
                    // Results are joined in chapter order, not in the order the threads finished.
                    erbebnissHtml = erbebnissHtml + ergebniss[i];
                    titleHtml = titleHtml + title[i];
                }

                    // hier wird das ergenniss an javascript zunückgegeben. Hochkommas und andere Zeichen,
                    // die den javascript-String beenden würden, werden maskiert
               
                  try {
                    fenster = netscape.javascript.JSObject.getWindow(this);
                    // Each string is wrapped in single quotes, which is why it is escaped first;
                    // titles are sent before the results.
                    fenster.eval("anzeige2('"+jsEscape(titleHtml)+"')");
                    fenster.eval("anzeige('"+jsEscape(erbebnissHtml)+"')");

                  } // ENDE try
                  catch (netscape.javascript.JSException jse) {
                          System.out.println(jse.getMessage());
                          System.out.println("FEhler mit JS");
                  } // ENDE catch
                
           }// ENDE abfrage 
                
        }// ENDE setErgebniss()
        
        // maskiert Zeichen für einen javascript-String in einfachen Hochkommas
        private static String jsEscape(String s){
            // Only backslash, single quote, CR and LF are escaped: it's becomes it\'s, and a line
            // break becomes the two characters \n.
            StringBuffer sb = new StringBuffer();
            for (int i=0; i<s.length(); i++) {
                char c = s.charAt(i);
                if (c == '\\' || c == '\'') {
                    sb.append('\\').append(c);
                } else if (c == '\n') {
                    sb.append("\\n");
                } else if (c == '\r') {
                    sb.append("\\r");
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }// ENDE jsEscape
        
        public void setMaxAnzahlKap(int anzahl){
            modMax = anzahl;
        }// ENDE setMaxAnzahl
       
        public void setMaxAnzahlSeite(int max){
            maxAnzahlSeiten = max;
        }// ENDE setMaxAnzahlSeite
        
        public void setSuchbegriffArray(String begriff, int stelle){
            // stelle must be in 0..anzahlBegriff-1; terms are lowercased because VollSuche
            // lowercases the page text before searching.
            arraySuchBegriff[stelle] = begriff.toLowerCase();
        }// ENDE setSuhbegriffArray
} // ENDE Klasse
