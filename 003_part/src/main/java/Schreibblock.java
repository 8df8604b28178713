/*
 * Runs a small notepad applet: init reads page parameters, builds a text field with save, print
 * and clear buttons above a message slot, then resolves a per-name file in a folder under the
 * user's home directory and loads its text into the field. Save and confirmed clear both write
 * through fileAccess and show their message only if the write succeeded. Clear first swaps a
 * yes/no question into the message slot; nein empties the slot again.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.io.File;
import java.io.IOException;

public class Schreibblock extends Applet {
    File f;
    FUButton save, neu, print;
    int index=0;
    String datei;
    fileAccess file;
    Font font = new Font("SansSerif", Font.PLAIN, 11);
    Panel panelMeldung;
    Panel panelMeldung1;
    Panel panelMeldung2;
    Panel panelMeldung3;
    ButtonLabel ja, nein;
    Meldung meldung;

    EingabeFeld eingabeFeld;
    Color hintergrund;
    Color bgApplet;


	/**
	 * Needs a space followed by at least two underscores, otherwise a substring call throws;
	 * "Seite 2_3_4" becomes "2_3_4", the underscores sit at 1 and 3, and the result is "Kapitel
	 * 2.3, Seite 4".
	 */
	public String formatSeite(String seite) {
		String ausgabe="Kapitel ";
		int index=seite.indexOf(" ");
        	seite=seite.substring(index+1,seite.length());
        	index=seite.indexOf("_");
        	int index1 = seite.lastIndexOf("_");
        	ausgabe += seite.substring(0,index)+".";
        	ausgabe += seite.substring(index+1,index1)+", Seite ";
		ausgabe += seite.substring(index1+1,seite.length());
		return ausgabe;
   	
	}

    public void getDateiname() {
	datei = getParameter("datei");
	go(datei);

    }
    public void go(String datei) {

    	setFileName(datei);
    	eingabeFeld.setText(laden());
    }

    /**
     * The field must exist before getDateiname runs, because go writes the loaded text into it.
     * "bgColor" is decoded with no fallback, unlike "appletBgColor", which defaults to white.
     */
    public void init() {
	String hintergrundfarbeApplet = getParameter("appletBgColor");
	if (hintergrundfarbeApplet != null) {
	    bgApplet=Color.decode(hintergrundfarbeApplet);
	} else {
	    bgApplet=Color.white;
	}
	setBackground(bgApplet);
	setLayout(new BorderLayout());

	// A 1x1 grid makes the single field fill the whole centre.
	Panel eingabe = new Panel(new GridLayout(1,1));
	eingabe.setBackground(bgApplet);
	add("Center", eingabe);
	eingabeFeld = new EingabeFeld(this, "./Schreibblock.gif", Color.decode(getParameter("bgColor")));
	eingabe.add(eingabeFeld);

	Panel leiste = new Panel(new FlowLayout(FlowLayout.LEFT));
	leiste.setBackground(bgApplet);
	add("South", leiste);

	// Each button sits in its own 25x19 panel with no layout so that setBounds places it; the
	// empty panel4 only leaves a gap before the clear button.
	Panel panel1 = new Panel(null);
	panel1.setSize(25,19);
	leiste.add(panel1);
	save = new FUButton(this,"save", "Bsave.gif", "Bsave_Mo.gif");
	save.setBounds(0,0,25,19);
	panel1.add(save);

	Panel panel2 = new Panel(null);
	panel2.setSize(25,19);
	leiste.add(panel2);
	print = new FUButton(this,"print", "Bprint.gif", "Bprint_Mo.gif");
	print.setBounds(0,0,25,19);
	panel2.add(print);

	Panel panel4 = new Panel(null);
	panel4.setSize(25,19);
	leiste.add(panel4);

	Panel panel3 = new Panel(null);
	panel3.setSize(25,19);
	leiste.add(panel3);
	neu = new FUButton(this,"neu", "Bclear.gif", "Bclear_Mo.gif");
	neu.setBounds(0,0,25,19);
	panel3.add(neu);


	// This 250x35 slot shows one message at a time; neu and nein replace or remove its content.
	panelMeldung = new Panel(null);
	panelMeldung.setSize(250,35);
	leiste.add(panelMeldung);


	panelMeldung1 = new Panel(new FlowLayout(FlowLayout.LEFT));
	panelMeldung1.setBounds(0,0,250,30);
	Label meldung1 = new Label("Ihre Eingabe wurde gespeichert.");
	meldung1.setForeground(Color.red);
	meldung1.setFont(font);

	panelMeldung1.add(meldung1);

	panelMeldung2 = new Panel(new FlowLayout(FlowLayout.LEFT));
	panelMeldung2.setBounds(0,0,250,30);
	Label meldung2 = new Label("Ihre Eingabe wirklich löschen? ");
	meldung2.setForeground(Color.red);
	meldung2.setFont(font);
	panelMeldung2.add(meldung2);

	Panel panel10 = new Panel(null);
	panel10.setSize(20,24);
	panelMeldung2.add(panel10);
	ja=new ButtonLabel(this, "ja", "ja");
	ja.setFont(font);
	ja.setForeground(Color.red);
	ja.setBounds(0,0,20,24);
	panel10.add(ja);

	Panel panel11 = new Panel(null);
	panel11.setSize(25,24);
	panelMeldung2.add(panel11);
	nein=new ButtonLabel(this, "nein", "nein");
	nein.setFont(font);
	nein.setForeground(Color.red);
	nein.setBounds(0,0,25,24);
	panel11.add(nein);

	panelMeldung3 = new Panel(new FlowLayout(FlowLayout.LEFT));
	panelMeldung3.setBounds(0,0,250,30);
	Label meldung3 = new Label("Ihre Eingabe wurde gelöscht.");
	meldung3.setForeground(Color.red);
	meldung3.setFont(font);

	panelMeldung3.add(meldung3);


	// Throws NumberFormatException if the "index" parameter is missing or not a number.
	index=new Integer(getParameter("index")).intValue();
	getDateiname();
	eingabeFeld.repaint();
    }

    public void ja() {
	// Confirming overwrites the file with empty text before the field is cleared; if that
	// fails, the question stays and nothing is cleared.
	if (!speichern("")) {
	    return;
	}
	eingabeFeld.setText("");
	meldung = new Meldung(this, 3);
	meldung.start();
    }

    /**
     * Needs setFileName to have run first, since file is set there; fileAccess drops NUL chars and
     * returns what it read so far if reading fails.
     */
    public String laden() {
	String text = file.readTextFromFile();
	return text;
    }

    public void nein() {
	// validate is needed after the content changes so the slot is laid out again.
	panelMeldung.removeAll();
	panelMeldung.validate();
    }

    public void neu() {
	panelMeldung.removeAll();
	panelMeldung.add(panelMeldung2);
	panelMeldung.validate();
    }

    public void print() {
		String text = eingabeFeld.getText();
		String titel = getParameter("titel");
		String seite = getParameter("seitentitel");
		// The job name is the raw "datei" parameter, not the resolved path.
		String auftrag = datei;
		String kurs = getParameter("kurs");
	    	Drucken drucken = new Drucken(this, auftrag, kurs, seite, titel, text);
		drucken.drucken(); 
    }

    public void save() {
	// a text that could not be written is not reported as saved
	if (!speichern(eingabeFeld.getText())) {
	    return;
	}
	meldung = new Meldung(this, 1);
	meldung.start();
	
    }

    /**
     * On Windows, a home of C:\Users\x\Desktop and a name "notiz" give
     * C:\Users\x\FUSchreibblock\notiz.dat.
     */
    public void setFileName(String datei) {
	File userdir=new File(System.getProperty("user.home"));
	String osname = System.getProperty("os.name").toLowerCase();
	// on Windows, use the parent folder if the home directory is the Desktop
	if ((osname.indexOf("windows")!=-1) && (userdir.getName().indexOf("Desktop")>-1)) {
	    userdir=new File(userdir.getParent());
	}
	File verzeichnis=new File(userdir, "FUSchreibblock");
	verzeichnis.mkdir();
    	f = new File(verzeichnis, datei + ".dat");
    	// A name whose resolved path leaves the folder, such as "../x", is refused before any file
    	// is created.
    	if (!liegtIn(verzeichnis, f)) {
            throw new IllegalArgumentException("ungueltiger Dateiname: " + datei);
    	}
    	try {
            // Leaves an existing file and its text untouched.
            f.createNewFile();
	} catch(Exception e) {
            System.out.println("keine Datei erzeugt");
	}
    	file = new fileAccess(f);
    }	

    /**
     * Returns true only if fileAccess wrote the whole text; save and ja both rely on this.
     */
    public boolean speichern(String text) {
	return file.saveTextToFile(text);
    }

    private static boolean liegtIn(File basis, File kandidat) {
	try {
	    // The trailing separator stops a sibling such as "FUSchreibblock2" from passing the prefix
	    // test; canonical paths resolve ".." first, and if resolving fails the file counts as
	    // outside.
	    String pfad = basis.getCanonicalPath() + File.separator;
	    return kandidat.getCanonicalPath().startsWith(pfad);
	} catch (IOException e) {
	    return false;
	}
    }


}
