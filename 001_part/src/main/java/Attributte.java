/**
 * Holds one tag attribute's name and value; Tag fills it and Parser reads it.
 */
public class Attributte {

	// Instanzvariablen
	// Attributename
	String name;
	// Attributwert
	String wert;

	// Konstruktor
	public Attributte() {
	}

	public Attributte(String name, String wert) {
		this.name = name;
		this.wert = wert;
	}

	

}
