/*
 * Tests the Schreibblock applet's note storage, confirmation panels, printing and helpers.
 * user.home points at a temporary folder shared by all tests, so notes land in its FUSchreibblock
 * folder. Notes are written and compared as writeChars bytes; oeffnen keeps the Browser so the
 * hook closes it after each test, and klick and warten drive and watch the user interface.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SchreibblockTest {
    @TempDir
    static File home;
    static File ordner;
    Browser browser;

    @BeforeAll
    static void heimatordner() {
        // Runs before any test opens the applet, so every note goes under the temporary folder.
        System.setProperty("user.home", home.getPath());
        ordner = new File(home, "FUSchreibblock");
    }

    @AfterEach
    void schliessen() {
        if (browser != null) {
            browser.close();
        }
    }

    Schreibblock oeffnen(String datei) throws Exception {
        browser = new Browser(new String[] {"Schreibblock", "target/classes", "datei=" + datei, "index=1",
            "bgColor=#FFFFCC", "appletBgColor=#FFFFFF", "titel=Übung 1", "seitentitel=Seite 2_3_4",
            "kurs=Webentwicklung", "width=400", "height=260"});
        return (Schreibblock) browser.getApplet();
    }

    static byte[] alsDatei(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeChars writes each char as two big-endian bytes with no length or byte-order mark,
        // so "ab" becomes 00 61 00 62.
        new DataOutputStream(bytes).writeChars(text);
        return bytes.toByteArray();
    }

    static void speichern(String datei, String text) throws Exception {
        ordner.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(ordner, datei + ".dat"));
        out.write(alsDatei(text));
        out.close();
    }

    static byte[] inhalt(String datei) throws Exception {
        return Files.readAllBytes(new File(ordner, datei + ".dat").toPath());
    }

    static void klick(final Component knopf) throws Exception {
        // invokeAndWait returns only after the event thread has handled the click, so a test can
        // check the effect right after klick.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                knopf.dispatchEvent(new MouseEvent(knopf, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        5, 5, 1, false));
            }
        });
    }

    static void warten(Schreibblock applet, Component meldung) throws Exception {
        long ende = System.currentTimeMillis() + 3000;
        // A message may appear later, so this polls up to 3 seconds; the assertion then needs it
        // as the panel's first component and fails if it never came.
        while (!Arrays.asList(applet.panelMeldung.getComponents()).contains(meldung) && System.currentTimeMillis() < ende) {
            Thread.sleep(20);
        }
        assertSame(meldung, applet.panelMeldung.getComponent(0));
    }

    @Test
    public void oeffnenLaedtDieGespeicherteNotiz() throws Exception {
        speichern("oeffnen", "Erste Zeile\nzweite Zeile");
        assertEquals("Erste Zeile\nzweite Zeile", oeffnen("oeffnen").eingabeFeld.getText());
    }

    @Test
    public void speichernSchreibtDieNotizUndMeldetEs() throws Exception {
        Schreibblock applet = oeffnen("speichern");
        applet.eingabeFeld.setText("Notiz zum Kapitel");
        klick(applet.save);
        assertArrayEquals(alsDatei("Notiz zum Kapitel"), inhalt("speichern"));
        warten(applet, applet.panelMeldung1);

        // a note that can't be written is not reported as saved
        browser.close();
        // A folder at the note's path makes the write fail.
        new File(ordner, "ordner.dat").mkdir();
        applet = oeffnen("ordner");
        klick(applet.save);
        assertNull(applet.meldung);
    }

    @Test
    public void neuMitJaLeertDateiUndBlock() throws Exception {
        speichern("ja", "alt");
        Schreibblock applet = oeffnen("ja");
        klick(applet.neu);
        assertSame(applet.panelMeldung2, applet.panelMeldung.getComponent(0));
        klick(applet.ja);
        // An empty file must still exist, since readAllBytes fails on a missing one.
        assertEquals(0, inhalt("ja").length);
        assertEquals("", applet.eingabeFeld.getText());
        warten(applet, applet.panelMeldung3);
    }

    @Test
    public void neuMitNeinBehaeltDieDatei() throws Exception {
        speichern("nein", "alt");
        Schreibblock applet = oeffnen("nein");
        klick(applet.neu);
        klick(applet.nein);
        assertEquals(0, applet.panelMeldung.getComponentCount());
        assertArrayEquals(alsDatei("alt"), inhalt("nein"));
    }

    @Test
    public void druckVerteiltLangeNotizAufSeiten() throws Exception {
        Schreibblock applet = oeffnen("drucken");
        StringBuffer text = new StringBuffer();
        // Each of the 100 lines ends with '\n', so the trailing empty line makes 101, and 43 + 43
        // + 15 fills three pages.
        for (int i = 1; i <= 100; i++) {
            text.append("Zeile ").append(i).append('\n');
        }
        // The default page is US Letter, 612 x 792 points with one-inch margins, which the images
        // below match.
        PageFormat format = new PageFormat();
        Book buch = new Drucken(applet, "drucken", "Webentwicklung", "Kapitel 2.3, Seite 4", "Übung 1",
                text.toString()).printBook(new Book(), format);

        // 101 lines, 43 a page on the 468 x 648 points of the default page
        assertEquals(3, buch.getNumberOfPages());
        for (int i = 0; i < buch.getNumberOfPages(); i++) {
            BufferedImage bild = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
            assertEquals(Printable.PAGE_EXISTS, buch.getPrintable(i).print(bild.getGraphics(), buch.getPageFormat(i), i));
        }
    }

    @Test
    public void formatSeiteNenntKapitelUndSeite() throws Exception {
        // The first two numbers join with a dot as the chapter, and the last is the page.
        assertEquals("Kapitel 2.3, Seite 4", oeffnen("format").formatSeite("Seite 2_3_4"));
    }

    @Test
    public void umlauteZeilenUndDateinamen() throws Exception {
        File datei = new File(home, "umlaute.dat");
        fileAccess zugriff = new fileAccess(datei);
        // Counts this process's open descriptors under the Linux path /proc/self/fd before and
        // after, so a stream left open shows as a larger count.
        int offen = new File("/proc/self/fd").list().length;
        // The text holds characters outside ISO-8859-1, such as the curly quotes and the euro
        // sign, and must come back unchanged.
        zugriff.saveTextToFile("Übung: „schöne“ Grüße, Maße, Ärger, 5 €");
        assertEquals("Übung: „schöne“ Grüße, Maße, Ärger, 5 €", zugriff.readTextFromFile());
        assertEquals(offen, new File("/proc/self/fd").list().length);

        Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
        Page page = new Page(new Druck(null, new PageFormat(), "", "", "", ""), new PageFormat());
        Font font = new Font("SansSerif", Font.PLAIN, 11);
        // formatText is expected to break at both \n and \r\n, leaving no carriage return in a
        // line.
        assertEquals(Arrays.asList("eins", "zwei", "drei"), page.formatText(g, "eins\nzwei\r\ndrei", page.max, font));

        // A note name stepping out of the note folder with .. is rejected, and the exception
        // reaches the test through Browser's constructor.
        assertThrows(IllegalArgumentException.class, () -> oeffnen("../x"));
    }
}
