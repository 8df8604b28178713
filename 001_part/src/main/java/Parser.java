import java.util.Vector;

/**
 Art Wrapper 
 */
public class Parser {

	/*
		Objektvariablen
	 */
	
	public ReadFile rd;
	
	public JSfileopener Owner;
	
	//alle tags
	Vector tagVector = new Vector();
	Vector tagVectorInhalt = new Vector();
	
	// Speicherort für xml-Datei
	String xmlDatei;
	String tagName;
        
        int modMax;
        int maxAnzahlSeiten;
        
        //array mit Inhalten von kapitels
        String[][] kapitelInhalt2D;
			
	/**
	 * Reads the whole XML file and fills kapitelInhalt2D right away in the constructor.
	 */
	public Parser(String location, String xmlDatei, String tag, int modMax, int maxAnzahlSeiten){
		
		rd = new ReadFile(location, xmlDatei);
		Owner = new JSfileopener();
                this.modMax = modMax;
                this.maxAnzahlSeiten = maxAnzahlSeiten;
                setArray2D(tag, modMax, maxAnzahlSeiten);
		
	} // Ende Konstruktor
	
	/*
		Funktionen
	 */

        public Tag gibTag (String name, String text){
            // name arrives as the closing tag, so "</Kursseite>" becomes "Kursseite".
            name = schneiden(name,"</",">");
            Tag t1 = new Tag(name,text);
            return t1;
        }// Ende gibtag
		
        // sucht alle tags  mit einem bestimten Namen in der Datei und die werden in der Vector reingeschrieben
	public Vector gibTagVector(String name){
            // tagVector is a field and is not cleared, so repeated calls keep adding to the same
            // vector.
            String tagGesamt ="";
            // setz string zusammen 
            String cut = "</"+name+">";
            String cut0 = "<"+name;
            
            // Strings are immutable, so shortening xmlDatei below leaves rd.xmlDatei unchanged.
            xmlDatei = rd.xmlDatei;
            
            while(true){
                int posCut = xmlDatei.indexOf(cut);
                //abfrage ob nach tag noch im xml steht
                if(xmlDatei.indexOf(cut) == -1){
                    return tagVector;
                }//tagVector
                //ermittelt position vom öffnen des tages
                int posCut0 = xmlDatei.indexOf(cut0);
                // The slice starts one character before the first "<name" and ends after the first
                // closing tag; cutting behind that tag makes the next search start after this
                // element.
                tagGesamt = xmlDatei.substring(posCut0-1,(posCut+cut.length()));
                
                tagVector.addElement(gibTag(cut,tagGesamt));
                    //cuted das gepackte Tag und fängt dannach an weiter zusuchen
                    xmlDatei = xmlDatei.substring((posCut+cut.length()));
            }
        }// ENDE gibTagVector
        
        //schneidet zwischen anfang und ende
        public String schneiden(String text, String anfang, String ende) {

                // Returns the text between the first anfang and the first ende; a missing ende, or
                // one placed before anfang, throws StringIndexOutOfBoundsException.
                int anfangInt = text.indexOf(anfang);
                int endeInt = text.indexOf(ende);

                text = text.substring(anfangInt+anfang.length(), endeInt );

            return text;
        } // ENDE schneiden
        
        // ermittelt alle tage mit dem Kapiteln inhalt, setzt alles in einer 2D Array zusamen.
       public void setArray2D(String tag, int modMax, int maxAnzahlSeiten){
            //hilfsvariablen
            tagVector = gibTagVector(tag);
            // Tags are expected in chapter order with consecutive chapter numbers; kapNr must lie
            // in 1..modMax and a chapter may have at most maxAnzahlSeiten pages.
            Tag tag_hilf = new Tag();
            // Cells that are not filled stay null; VollSuche stops reading a row at the first
            // null.
            kapitelInhalt2D = new String [modMax][maxAnzahlSeiten];
            int kap = 1;
            int markeKap = 1;
            int kapNr=0;
            int count=0;

            //holt verschiede tags
            for (int i=0; i<tagVector.size(); i++) {
                tag_hilf = (Tag) tagVector.elementAt(i);

                //holt verschiedene Attributte
                for (int j=0; j<(tag_hilf.attrVector.size()); j++) {
                    //hilfstring für attributte wird deklariert
                    Attributte att = (Attributte) tag_hilf.attrVector.elementAt(j);

                    // abfrage ob es attri von kapiteln oder seiten beim parsen ist
                    if (att.name.indexOf("kapitelNr") != -1) {
                        //convertiert vom string zu double und vom double zum Int
                        Double kapNrD = new Double(att.wert);
                        // Any attribute whose name contains "kapitelNr" counts; "2.0" is read as
                        // 2.
                        kapNr = kapNrD.intValue();

                        //mit hilfe von marker wird das kapiteug erkannt und überprüft ob es noch bei dem gleichen Kap. ist.
                        if(markeKap==kapNr){
                            // kapitelNr values 1, 1, 2 fill [0][0], [0][1] and then [1][0].
                            kapitelInhalt2D[kapNr -1][count]=tag_hilf.inhalt;
                            count++;
                            markeKap = kapNr;
                        }else{
                            // zählt seiten auf
                            count = 0;
                            kapitelInhalt2D[kapNr -1][count]=tag_hilf.inhalt;
                            markeKap=markeKap+1;
                            count++;

                        } //ENDE else
                    }//ENDE abfrage
                }//ENDE fork Attributte
            }//ENDE fork Tag
        } // ENDE Array2D
} // Ende Class
