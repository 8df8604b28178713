/**
 * Searches the pages of one chapter and writes the hits into its Owner's slot mod-1.
 */
public class VollSuche extends Thread{
	
	/*
		Objektvariablen
	 */
	
	public JSfileopener Owner;
        public int mod;
        
        int count;
        
	// Objekt um vom sever daten zu bekommen
	public java.io.DataInputStream stream;

        int arrayLength;
        
        //array mit suchbbgriffen
        String[] arraySuchBegriff;
        //array mit inhalt von kapitel
        String[] inhaltKapitel;
        
        int countHilfArray;
        
        String[] hilfArray;
        
        boolean stopCounter = false;
		
	/**
	 * mod is the 1-based chapter number.
	 */
	public VollSuche(JSfileopener Owner, int mod, String[] inhaltKapitel) {

            
        	this.Owner= Owner;
            this.mod = mod;
            count = 0;

            /* code zum entfernen von den nullpointer element in dem array
            der löst aus wenn die letzte seite des kapitel keine htm dateiendung besitzt
            */
            countHilfArray = 0;
            // Only the leading entries containing ".htm" are kept; counting stops at the first
            // other entry, at a null (NullPointerException) or at the end of the array.
            while(!stopCounter){
               try{
                    // schaut nach ob file htm exstiert
                    if (inhaltKapitel[countHilfArray].indexOf(".htm")!= -1){
                        countHilfArray++;
                    } else {
                        stopCounter=true;
                    }
                }catch(Exception e){
                    stopCounter=true;
                }//ENDE try und catch
            }//ENDE while
            
            // Example: ["a.htm", "b.htm", null] keeps the first two pages.
            hilfArray = new String[countHilfArray];
            for(int i=0; i<countHilfArray; i++) {
                
                hilfArray[i] = inhaltKapitel[i];
            }
            this.inhaltKapitel = hilfArray;
           
        } //ENDE Konstruktor
		
	/**
	 * Liest Dtei
	 *
	 * @return Dateinhalt
	 */
	public String getFile() throws java.io.IOException {
		// Variable
		String source = "";
		String line;

		// Solange lesen, bis das Ende der Datei erreicht ist
		while ((line = readFile()) != null) {
			// Anhängen
			source = source + line + "\n";
		} // ENDE while

		return source;
	} // ENDE getFile

	/**
	 * Lese eine Zeile der Datei
	 *
	 * @return Zeileninhalt
	 */
	public String readFile() throws java.io.IOException {
		// Eine Zeile
		String line = "";

		// Inhalt der Zeile
		try {
			if ((line = stream.readLine()) != null)
				return line;
		} catch (java.io.IOException e) {
			// a read error closes the stream as the end of the file does
			stream.close();
			throw e;
		}

		// Ende der Datei
		stream.close();
		return null;
	} // ENDE readFile
        
        public void run() { 
            String title = "";
            int posTitleBeginn = 0;
                                    
            String[] specialChar = new String[] {"&auml;", "&Auml;", "&ouml;", "&Ouml;", "&uuml;", "&Uuml;", "&szlig;"};
            
            
            String ergebnissArray="";
            
            String ergebniss="";
            String titleArray="";
            
            int anfang = 0;
            int anfangNmal = 0;


            //location vom Owner holen
            String location = Owner.location;
            
            
            // The number of terms is read once when the thread starts.
            arrayLength = Owner.anzahlBegriff;
            arraySuchBegriff =new String[arrayLength];
            
            // Sucheingabe auslesen -> array
            System.out.println("location =-->"+location+"<--\n");
            // The Owner's own array is used here, not a copy.
            arraySuchBegriff = Owner.getSuchbegriffArray();

            System.out.println("anzahl file ist gleich = "+inhaltKapitel.length+" in Kapitel "+mod+"\n");
            //geht ein file zum mal durch 
            for (int i=0;i<inhaltKapitel.length;i++) {
                    try {
                        String file = inhaltKapitel[i];
                        System.out.println("inhaltKapitel["+mod+"]["+i+"] = "+inhaltKapitel[i]);
                        

                        // Datei öffnen
                        setFile(location, file);
                        // Datei komplett lesen
                        String text = getFile();
                        // Lowercasing the page matches the lowercased terms, so the search ignores
                        // case.
                        text = text.toLowerCase();

                        // The title is taken from the whole page, before the body is cut out.
                        String textTitle = text;

                        //macht Titel sauber für javascript parameter
                         title = titleReinigen(textTitle);
                         
                         
                        //eigentliches suchen nach wort und zählen beim betrachten von html seite
                                 // nur suchen in body 

                                 //body ausschneiden
                                 text = schneiden(text, "<body", "</body>");


                                 // Unterscheiden, ob für mehrere Suchbegriffe
                                 for (int s=0;s<arrayLength;s++) {

                                       // text holds only what lies between the first "<body" and
                                       // "</body>"; a page missing them throws, and the generic
                                       // catch skips it.
                                       anfang = text.indexOf(arraySuchBegriff[s]);// = case sensitive!
                                       if(anfang != -1) {
                                             anfangNmal++;
                                       } //ENDE if
                                       
                                       
                                 }// ENDE for

                                 // A page is a hit only when every term occurs at least once.
                                 if (anfangNmal == arrayLength) {
                                       // Gewünschtes File in String schreiben
                                       ergebnissArray = ergebnissArray + location+file + "#";
                                       titleArray = titleArray + title+"#";
                                       count++;
                                       synchronized (Owner) {
                                           Owner.gesamtTreffer++;
                                           Owner.gesamtCount++;
                                       }
                                 } // ENDE if

                                 anfangNmal=0;



                        } // ENDE try
                    catch (java.io.IOException e) {
                        System.out.println("Fehler mite der gesuchte Datei");
                       }
                    catch (Exception e){
                        System.out.println("dicker Fehler in vollsuche.java");
                    } // ENDE catch
                    
            }// ENDE for

            //hier wird das ergbniss geschrieben in array welches in JSFILEOPENER ist.
            Owner.ergebniss[mod-1] = ergebnissArray;
            Owner.title[mod-1] = titleArray;
            // Each thread writes only its own slot, and the counter is raised before setErgebniss
            // so that the last thread triggers the output; both under the Owner's lock, so that
            // threads finishing together neither lose a count nor both send the output.
            synchronized (Owner) {
                Owner.anzahlThread++;
                Owner.setErgebniss();
            }

        }// ENDE run
        
	/**
	 * Schneidet einen Stringausschnitt heraus
	 *
	 * @param text Der Text
	 * @param anfang Das Startwort
	 * @param ende Das Endwort
	 * @return Der komplette String zwischen Start- und Endwort
	 */
	public String schneiden(String text, String anfang, String ende) {

		int anfangInt = text.indexOf(anfang);
		int endeInt = text.indexOf(ende);

		text = text.substring(anfangInt+anfang.length(), endeInt );

	    return text;
	} // ENDE schneiden

	public void setFile(String master, String file)
			throws java.io.IOException {
			// URL-Objekt erzeugen
			java.net.URL url = new java.net.URL(new java.net.URL(master), file);
			stream = new java.io.DataInputStream(url.openStream());
	} // ENDE setFile
        
        /**
         * Datei wobei title liegt wird geöffnet und der inhalt cutted um in string ein attribut zu bekommen
         * funktioniert genau wie parser von xmfdateien
         * beispiel von header der html datei
         * menu=menu/Seitenleiste;pagename=Wortfeld; popup=false;
         */
        public String titleReinigen(String file){
            
            // Expects pagename="value"; or pagename=value; in the header; pagename="wortfeld"; and
            // pagename=wortfeld; both give "wortfeld", already lowercased.
            String textTitle = file;
            String anker = "pagename";
            int posTitleBeginn = 0;
            
            posTitleBeginn = textTitle.indexOf(anker);
            textTitle = textTitle.substring(posTitleBeginn+anker.length());
            
            int posChar1 = textTitle.indexOf('=');
            textTitle = textTitle.substring(posChar1+1);
            
            int posChar2 = textTitle.indexOf('"');
            // Only a quote before the first ";" opens the value; without one (pagename=Wortfeld;)
            // posChar2 is -1 and the text stays unchanged.
            if (posChar2 > textTitle.indexOf(';')) {
                posChar2 = -1;
            }
            textTitle = textTitle.substring(posChar2+1);
            
            int posTtlEnd = textTitle.indexOf(';');
            // The -1 drops the closing quote before ";" where the value has one; without any ";"
            // this throws, and run skips the page.
            String title = textTitle.substring(0, (posChar2 == -1 ? posTtlEnd : posTtlEnd-1));

            return title;

        }

} // ENDE Klasse
