import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class JSfileopenerTest {
    static final File KURS = new File("src/test/resources/kurs");

    /**
     * The page's calls as Browser makes them; returns what the page is sent once the results arrive.
     */
    static String suche(String... aufrufe) throws Exception {
        ByteArrayOutputStream seite = new ByteArrayOutputStream();
        PrintStream alt = System.out;
        System.setOut(new PrintStream(seite, true));
        try {
            Browser browser = new Browser(new String[] {"JSfileopener", KURS.getPath()});
            for (String aufruf : aufrufe) {
                browser.call(aufruf);
            }
            // Results arrive after the calls return, so this polls every 20 ms for up to 10
            // seconds. "anzeige(" does not match "anzeige2(", so the wait ends only once the URL
            // list is out; on timeout the text comes back as is and the assertions fail, printing
            // it.
            long ende = System.currentTimeMillis() + 10000;
            while (!seite.toString().contains("anzeige(") && System.currentTimeMillis() < ende) {
                Thread.sleep(20);
            }
            browser.close();
        } finally {
            System.setOut(alt);
        }
        return seite.toString();
    }

    @Test
    public void findetDieSeitenMitAllenBegriffenImBody() throws Exception {
        String seite = suche("setMaxAnzahlKap\t2", "setMaxAnzahlSeite\t2", "onload", "setAnzahlBegriff\t2",
                "setSuchbegriffArray\tJava\t0", "setSuchbegriffArray\tapplet\t1", "actionThread");

        // formulare.htm holds "applet" only in its head, and "Java" in its body
        String ort = KURS.getAbsoluteFile().toURI().toString();
        // Each title and each absolute file URL is followed by '#'.
        assertTrue(seite.contains("anzeige2('applets#einbetten#')\n"), seite);
        assertTrue(seite.contains("anzeige('" + ort + "applets.htm#" + ort + "einbetten.htm#')\n"), seite);
    }

    @Test
    public void kursstrukturFuelltDieKapitelInIhrerReihenfolge() throws Exception {
        // The blanks and line break around the content are dropped, attributes keep their order,
        // and a quoted value keeps its inner space.
        Tag tag = new Tag("Kursseite", " <Kursseite kapitelNr=\"2\" typ=\"a b\">\n seite.htm </Kursseite>");
        assertEquals("seite.htm", tag.inhalt);
        Attributte kapitel = (Attributte) tag.attrVector.elementAt(0);
        Attributte typ = (Attributte) tag.attrVector.elementAt(1);
        assertEquals("kapitelNr=2 typ=a b", kapitel.name + "=" + kapitel.wert + " " + typ.name + "=" + typ.wert);

        // kapitelNr 1, 1, 2
        Parser parser = new Parser(KURS.getAbsoluteFile().toURI().toString(), "Kursstruktur.xml", "Kursseite", 2, 2);
        // One row per chapter; a slot that no page fills stays null.
        assertArrayEquals(new String[][] {{"applets.htm", "formulare.htm"}, {"einbetten.htm", null}},
                parser.kapitelInhalt2D);
    }

    @Test
    public void titelOhneAnfuehrungszeichen() {
        VollSuche suche = new VollSuche(null, 1, new String[0]);
        // Expected: the value after pagename=, cut at its semicolon.
        assertEquals("wortfeld", suche.titleReinigen("menu=menu/seitenleiste;pagename=wortfeld; popup=false;\n<body class=\"x\">"));
    }
}
