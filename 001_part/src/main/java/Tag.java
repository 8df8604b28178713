import java.util.Vector;

/**
 * Parses one XML element from its full text into name, inner content and attributes.
 */
public class Tag {
	
	// Instanzvariablen
	// Tag-Name
	String name;
	// Tag-Inhalt
	String inhalt;
	// Tag komplet
	String text;
	// Tag mit Text-Inhalt
	Attributte attribut;

	
	// Attribut-Vektor
	java.util.Vector attrVector = new java.util.Vector();
	
	/*
	* Konstruktor 
	*/
	public Tag(){
	}
	
	/**
	 * name is set first because gibInhalt and gibAttrVector both search for it.
	 */
	public Tag(String name, String text) {
		this.name = name;
                this.text = text;
		
		// Tag-Inhalt (ohne Attribute und Tags)
		inhalt = gibInhalt(text);
		inhalt = inhalt.trim();	
                
                
                //alle attributte von tag wird gesucht
                attrVector = gibAttrVector(text);
	}
        
       /**
        * Fills and returns the attrVector field itself, so the assignment in the constructor keeps
        * the same vector.
        */
       public Vector gibAttrVector(String text){
           // Only the opening tag up to the first ">" is used; the name is cut off and the rest is
           // read as name="value" pairs.
           String puffer = schneiden(text,"<",">");
           puffer = puffer.substring((puffer.indexOf(name)+name.length()));
           puffer = puffer.trim();
           int posGleichZeichen= puffer.indexOf('=');
           
           // wenn attribute gefunden werden dann wird eine schliefe aufgemacht
           while(posGleichZeichen > -1){
                //operationen um namen und wert zu isolieren
                int posZeichen = puffer.indexOf('"');
                String puffer2 = puffer.substring(0,posGleichZeichen);
                String puffer3 = puffer.substring((posZeichen+1),puffer.length());
                // posCut is the index in puffer of the last character before the closing quote;
                // values must be in double quotes.
                int posCut = posZeichen+(puffer3.indexOf('"'));
                //konstruiert ein neues Objekt Attributte
                Attributte att = new Attributte(puffer2.trim(),puffer.substring((posZeichen+1), (posCut+1)));
                //cuted das letzte attributte damit fängt es nomals an
                puffer = puffer.substring((posCut+2),puffer.length());
                //trimt alle space bars
                puffer = puffer.trim();
                // Example: kapitelNr="2" x="a" yields kapitelNr with value 2, then x with value a.
                posGleichZeichen=puffer.indexOf('=');
                // addiert an der Vector hilfsvariable           
                attrVector.addElement(att);
            }// ENDE while
            
            return attrVector;
           
       } // ENDE gibAttrVector     

	/**
	 * Liest den Inhalt des Tags aus.
	 * Tag-Inhalt = Ganzer Tag-Inhalt (bspw. xml-tag)
	 * abzüglich öffnendem und schließendem Tag (bspw. <bla> und </bla>)
	 * abzüglich Attributen (bspw. <bla text ="TEXT">).
	 */
	public String gibInhalt(String text){
            
        
                // Example: <bla a="1"> Text </bla> gives "Text"; with nested tags of the same name
                // the content ends at the first closing tag.
                String anfang = "<"+name;
		String ende = "</"+name+">";
		
                int anfangInt = text.indexOf(anfang);
                int endeInt = text.indexOf(ende);
		
                text = text.substring(anfangInt+anfang.length(), endeInt );
                // abschneiden der Attribute
                text = text.substring(text.indexOf(">")+1, text.length());
                text = text.trim();
		return text;	
	}
        
        //schneidet zwischen anfang und ende
        public String schneiden(String text, String anfang, String ende) {

                // Same rule as Parser.schneiden: the text between the first anfang and the first
                // ende, throwing when ende is missing or comes first.
                int anfangInt = text.indexOf(anfang);
                int endeInt = text.indexOf(ende);

                text = text.substring(anfangInt+anfang.length(), endeInt );

            return text;
        }
        
        
        
   
        
        
} // ENDE Klasse
