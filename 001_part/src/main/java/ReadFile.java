/**
this Klasse dient als Wrapper für DataStream 
 */
public class ReadFile {

	// Objekt zum Lesen von der richtigen Datei
	public java.io.DataInputStream stream;
	//Pfadumgebung
	String location ;
	// Speicherort für xml-Datei
	String xmlDatei;


	// Konstruktor - der den Pfadumgebung 
	public ReadFile(String location, String xmlDateiName) {

		// Speicherort von Vollsuche.htm
		this.location = location;
		// The file is read completely in the constructor; on IOException xmlDatei stays "" and the
		// parser finds no tags.
		xmlDatei = gibXmlDatei(xmlDateiName);
	} // ENDE Konstruktor

	/**
	 * Liest Datei
	 *
	 * @return Dateiinhalt
	 */
	public String getFile() throws java.io.IOException {
		// Variable
		String source = "";
		// readLine drops the line terminators, so every line is joined again with "\n".
		String line;

		// Solange lesen, bis das Ende der Datei erreicht ist
		while ((line = leseDatei()) != null) {
			// Anhängen
			source = source + line + "\n";
		} // ENDE while

		return source;
	} // ENDE getFile

        
        /** 
         * @param xmlDateiName Name der XML-Datei
         * @return String Der inhalt von all Elementen beim Parsen von einem XML-Dadei aus
         */
        public String gibXmlDatei(String xmlDateiName) {
        
        // Variable
        String puffer = "";
    
        try  {
                // öffnen die entsprechende XML-Datei
                setFile(location, xmlDateiName);

                // Datei komplett lesen
                puffer = getFile();

           }// ENDE try       

           catch (java.io.IOException e) {
                System.out.println("Fehler mite der gesuchte Datei");
           } // ENDE catch

           return puffer;
       } // ENDE gibXmlDatei



	/**
	 * Lese eine Zeile der Datei
	 *
	 * @return Zeileninhalt
	 */
	public String leseDatei() throws java.io.IOException {
		// Eine Zeile
		String line = "";

		// Inhalt der Zeile
		if ((line = stream.readLine()) != null)
			return line;

		// Ende der Datei
		stream.close();
		// The stream is closed on the first null, so the caller must stop reading here.
		return null;
	} // ENDE leseDatei

        
        /**
	 * Objekt 'stream' öffnen
	 *
	 * @param master Alle URLs beziehen sich auf diesen Master-URL.
	 * @param file Name der gewünschten Datei
	 */
	public void setFile(String master, String file)
		throws java.io.IOException {
		// URL-Objekt erzeugen
		java.net.URL url = new java.net.URL(new java.net.URL(master), file);
		// master must be an absolute URL; file is resolved against it, relative to its directory
		// when master ends with a slash.
		stream = new java.io.DataInputStream(url.openStream());
	}// ENDE setFile


} // ENDE Klasse
