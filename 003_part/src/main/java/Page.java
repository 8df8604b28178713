import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

/**
 * Printable for one page: a frame, the course, heading and title lines, the page number and a
 * rule, then this page's slice of body lines.
 */
public class Page implements Printable {
    int iPosX, iPosY, iAddY; // Parameters of the page

    PageFormat pf; // Parameters of the printer page

    static String seite; // page heading
    static String titel; // additional information
    static String text; // text for dialog
    static String kurs; // course for block table

    int iWdth, iHght; // printable width and height

    Vector texte = new Vector(1024, 1024); // text for the dialog field
    Vector texte_kurs = new Vector(1024, 1024); // course for block table
    Vector texte_seite = new Vector(1024, 1024); // page heading
    Vector texte_titel = new Vector(1024, 1024); // additional information
    int zeilen; // lines for the whole text

    // standard definitions
    Font font;
    Font font_b;
    Font font_i;
    Druck Owner; // Fontparameters

    int max; // maximum length of the line

    static Graphics2D g2d; // graphics environment

    int seiten; // actual page
    int seitenGesamt; // total pages
    int anzahl; // maximum lines per page

    double eins = 1;

    public Page(Druck Owner, PageFormat pf, Vector texte_kurs,
                Vector texte_seite, Vector texte_titel, Vector texte, int seiten,
                int seitenGesamt, int anzahl) {
        this.Owner = Owner;
        this.pf = pf;

        this.texte_kurs = texte_kurs;
        this.texte_seite = texte_seite;
        this.texte_titel = texte_titel;
        this.texte = texte;

        this.seiten = seiten;
        this.seitenGesamt = seitenGesamt;
        this.anzahl = anzahl;

        font = Owner.font;
        font_b = Owner.font_b;
        font_i = Owner.font_i;

        // Line height in points. With FONTSIZE 11 this is 55/4, truncated to 13.
        iAddY = Owner.FONTSIZE * 5 / 4;
        // Sizes are truncated and kept 4 points inside the imageable area. max leaves one line
        // height on each side, so a width of 468.0 gives iWdth 464 and max 438.
        iWdth = ((int) pf.getImageableWidth()) - 4;
        iHght = ((int) pf.getImageableHeight()) - 4;
        max = iWdth - 2 * iAddY;
    }

    /**
     * Sets only the geometry that formatText and getZeilenProSeite need; it holds no text.
     */
    public Page(Druck Owner, PageFormat pf) {
        this.Owner = Owner;
        this.pf = pf;
        iAddY = Owner.FONTSIZE * 5 / 4;
        iWdth = ((int) pf.getImageableWidth()) - 4;
        iHght = ((int) pf.getImageableHeight()) - 4;
        max = iWdth - 2 * iAddY;
    }

    public int print(Graphics g, PageFormat pf, int iPage)
            throws PrinterException {
        // The print system may call print more than once for a page, so positions are reset each
        // time.
        iPosX = 1;
        iPosY = 1;

        iWdth = ((int) pf.getImageableWidth()) - 4;
        iHght = ((int) pf.getImageableHeight()) - 4;
        max = iWdth - 2 * iAddY;

        g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        g2d.setPaint(Color.black);
        printRahmen(g2d);

        // The body starts two line heights below the rule on which printRahmen leaves iPosY.
        printText(g2d, texte, iPosX, iPosY += 2 * iAddY, iAddY);

        // Always PAGE_EXISTS, whatever iPage is. Each Page is appended once, and seiten selects
        // its lines.
        return PAGE_EXISTS;
    }

    private void printRahmen(Graphics2D g2d) {
        int i = 0;

        // Print frame
        g2d.drawRect(iPosX, iPosY, iWdth, iHght);

        iPosX += iAddY;
        // Headings start half a line down and one line height in. Each line advances iAddY before
        // it is drawn, so y is its baseline.
        iPosY += iAddY / 2;

        // Print course
        g2d.setFont(font_b);
        for (i = 0; i < texte_kurs.size(); i++) {
            g2d.drawString((String) texte_kurs.elementAt(i), iPosX,
                    iPosY += iAddY);
        }

        // Print page heading
        g2d.setFont(font);
        for (i = 0; i < texte_seite.size(); i++) {
            g2d.drawString((String) texte_seite.elementAt(i), iPosX,
                    iPosY += iAddY);
        }

        // Print additional information
        g2d.setFont(font_i);
        for (i = 0; i < texte_titel.size(); i++) {
            g2d.drawString((String) texte_titel.elementAt(i), iPosX,
                    iPosY += iAddY);
        }

        // Print page number and total pages to the right side
        FontMetrics metrics = g2d.getFontMetrics(font_i);
        // Both values are zero-based, hence +1: seiten 0 with seitenGesamt 2 prints "Seite 1/3".
        String seitenAngabe = "Seite " + (seiten + 1) + "/" + (seitenGesamt + 1);
        // The page number sits on the baseline of the last title line and ends 17 points inside
        // the frame's right edge, because iPosX already includes the indent.
        g2d.drawString(seitenAngabe, iPosX + iWdth
                - metrics.stringWidth(seitenAngabe) - 30, iPosY);

        // Print line
        iPosY += iAddY;
        g2d.drawLine(iPosX - iAddY, iPosY, iPosX - iAddY + iWdth, iPosY);
    }

    /**
     * One page filled with the wrapped text
     */
    private void printText(Graphics g, Vector texte, int x, int y, int deltaY) {
        g2d.setFont(font);
        // This page shows lines from anzahl*seiten up to the next page's start; the last page may
        // hold fewer.
        int start = anzahl * seiten;

        for (int i = start; i < Math.min(start + anzahl, texte.size()); i++) {
            g.drawString((String) texte.elementAt(i), x, y);
            y += deltaY;
        }
    }

    /**
     * @return lines per page
     */
    public int getZeilenProSeite() {
        int count = 0;

        // eins makes the bound a double, so 45/10 is 4.5 rather than 4. With iHght 700 and iAddY
        // 13 the bound is 641.5, count is 49, and 47 is returned.
        for (int i = iAddY; i < iHght - (eins * 45 / 10 * iAddY); i += iAddY) {
            count++;
        }

        if (count > 2) {
            return (count - 2);
        } // 2 lines not needed
        else {
            return 0;
        }
    }

    /**
     * @return Vector (neuer) Text mit den zugefügten Zeilenumbrüchen
     */
    public Vector formatText(Graphics g, String text_hilf, int max, Font font) {
        String h;
        Vector texte_hilf = new Vector(1024, 1024);
        texte_hilf.removeAllElements();
        String zeile;
        FontMetrics metrics = g.getFontMetrics(font);

        // a lone "\n" breaks a line as "\r\n" does
        text_hilf = text_hilf.replaceAll("\r?\n", "\r\n");
        String hilf = text_hilf;
        h = "";
        int j, i = 0, pos = 0;

        // ermitteln, wie viele Zeilenumbrüche vorhanden sind
        while (hilf.indexOf("\r\n") > -1) {
            pos = hilf.indexOf("\r\n");
            hilf = hilf.substring(pos + 2, hilf.length());
            i++;
        }

        String hilftext[] = new String[i + 1];
        hilf = text_hilf;
        for (j = 0; j < i; j++) {
            // ermittle den Abschnitt bis zur Zeilenumbrechung
            pos = hilf.indexOf("\r\n");
            hilftext[j] = hilf.substring(0, pos);
            hilf = hilf.substring(pos + 2, hilf.length());
        }
        hilftext[i] = hilf; // letzter Abschnitt nach der
        // Zeilenumbrechung

        // passt der Abschnitt in die Seitenbreite hinein?
        for (j = 0; j < i + 1; j++) {
            hilf = hilftext[j];
            zeile = "";
            while (hilf.indexOf(" ") > -1) {
                pos = hilf.indexOf(" ");
                // Each word keeps its trailing space, which counts toward the width. A line must
                // stay strictly narrower than max.
                h = hilf.substring(0, pos + 1);
                // do the sentence or the word fit onto the line?
                if (metrics.stringWidth(zeile + h) < max) {
                    zeile = zeile + h;
                } else {
                    texte_hilf.add(zeile);
                    zeile = h;
                }
                hilf = hilf.substring(pos + 1, hilf.length());
            }
            h = hilf; // Rest übernehmen
            if (metrics.stringWidth(zeile + h) < max) {
                zeile = zeile + h;
            } else {
                if (zeile.length() > 0) {
                    texte_hilf.add(zeile);
                }
                // A word wider than max is not split. It gets a line of its own and runs past the
                // width.
                zeile = h;
            }
            // Every paragraph adds its last line, so an empty paragraph gives an empty line.
            texte_hilf.add(zeile);
        }
        return texte_hilf;
    }
}
