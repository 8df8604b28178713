import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class JSfileopenerTest {
    static final File KURS = new File("src/test/resources/kurs");
    static final String ORT = KURS.getAbsoluteFile().toURI().toString();

    // what the page is sent during a test
    ByteArrayOutputStream seite = new ByteArrayOutputStream();

    /**
     * Makes the page's calls through Browser and waits until the page has been sent results the
     * given number of times.
     */
    String seite(Browser browser, int ergebnisse, String... aufrufe) throws Exception {
        for (String aufruf : aufrufe) {
            browser.call(aufruf);
        }
        long ende = System.currentTimeMillis() + 10000;
        // A split with limit -1 gives one piece more than there are occurrences, trailing empty
        // piece included: one "anzeige(" yields 2 pieces, so with ergebnisse 1 the loop stops.
        while (seite.toString().split("anzeige\\(", -1).length <= ergebnisse && System.currentTimeMillis() < ende) {
            Thread.sleep(20);
        }
        return seite.toString();
    }

    Browser browser() throws Exception {
        return new Browser(new String[] {"JSfileopener", KURS.getPath()});
    }

    /**
     * Taken when JUnit creates the instance, before umleiten runs, so zurueck restores the stream
     * that was there before.
     */
    PrintStream alt = System.out;

    @BeforeEach
    void umleiten() {
        System.setOut(new PrintStream(seite, true));
    }

    @AfterEach
    void zurueck() {
        System.setOut(alt);
    }

    @Test
    public void sucheMarkiertTrefferInExtraseitenUndWiederholtSich() throws Exception {
        Browser browser = browser();
        String[] suche = {"setAnzahlBegriff\t2", "setSuchbegriffArray\tJava\t0", "setSuchbegriffArray\tapplet\t1",
            "actionThread"};
        String ergebnis = "anzeige2('Kap 1: Applets#Kap 1(*): Beispiele#Kap 2: Sicherheit#Anhang(*)#')\n"
                + "anzeige('" + ORT + "kap1_applets.htm#" + ORT + "kap1_beispiele.htm#" + ORT + "kap2_sicherheit.htm#"
                + ORT + "anhang.htm#')\n";

        String erste = seite(browser, 1, suche);
        // The first two lines the page gets are these scripts, ahead of any result.
        assertTrue(erste.startsWith("document.forms[0].suchFeld.readOnly = false\n"
                + "document.forms[0].suchFeld.value = ''\n"), erste);
        assertTrue(erste.contains(ergebnis), erste);

        // kap2_formulare.htm holds "Java" but no "applet"
        seite.reset();
        String zweite = seite(browser, 1, "actionThread");
        assertTrue(zweite.contains(ergebnis), zweite);
        browser.close();
    }

    @Test
    public void dateienBisZurErstenFehlendenUndAlert(@TempDir Path ordner) throws Exception {
        // Chapter 2 is absent from this folder; the expected result lists chapter 1's pages alone.
        Files.copy(new File(KURS, "SuchstrukturKap.1.xml").toPath(), ordner.resolve("SuchstrukturKap.1.xml"));
        Files.copy(new File(KURS, "SuchstrukturKap.2.xml").toPath(), ordner.resolve("SuchstrukturKap.3.xml"));
        String anderer = ordner.toUri().toString();
        Browser browser = browser();

        // The expected URLs show setStringJs makes the search read this folder, and the apostrophe
        // in the alert text is expected escaped with a backslash.
        String text = seite(browser, 1, "setAlert\tit's", "setStringJs\t" + anderer, "setAnzahlBegriff\t1",
                "setSuchbegriffArray\tapplet\t0", "actionThread");
        assertTrue(text.contains("alert('it\\'s')\n"), text);
        assertTrue(text.contains("anzeige('" + anderer + "kap1_applets.htm#" + anderer + "kap1_beispiele.htm#')\n"), text);
        browser.close();
    }

    @Test
    public void extraseitenMarkenTrennenDieSeiteVomQuerverweis() {
        // The terms are lower case while the texts hold Applet and Java, so matching is expected
        // to ignore case.
        VollSuche.arraySuchBegriff = new String[] {"applet", "java"};
        String querverweis = "Start_Extraseite_Start Applet in Java Ende_Extraseite_Ende";
        assertTrue(VollSuche.begriffeInExtraseite("Seite " + querverweis));
        assertFalse(VollSuche.begriffeInSeite("Seite " + querverweis));
        // Both terms must lie within one extra page's markers; here Java is outside them.
        assertFalse(VollSuche.begriffeInExtraseite("Start_Extraseite_Start Applet Ende_Extraseite_Ende Java"));
        // text after the last extra page belongs to the page itself
        assertTrue(VollSuche.begriffeInSeite(querverweis + " Ein Java-Applet"));
    }
}
