/*
 * Turns the four print strings into wrapped line lists and appends one Page per printed page to a
 * Book. printBook first builds a Page only to learn the usable line width and the lines per page.
 * It then wraps course, heading, title and body text with the owner's Graphics. Finally it cuts
 * the body into equal slices, giving each Page the same shared vectors plus its own page index.
 */
import java.awt.Font;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.util.Vector;

public class Druck {
    PageFormat format;
    String seite;
    String titel;// additional information
    String text; // text for the dialog field
    String kurs; // course for block table
    /**
     * This is a default only; printBook replaces it with the count the page format allows, minus
     * extra heading lines.
     */
    int zeilenProSeite = 45;

    /**
     * Page derives its line spacing from this value: 11 * 5 / 4 = 13 points per line.
     */
    final int FONTSIZE = 11;
    Font font = new Font("SansSerif", Font.PLAIN, FONTSIZE);
    Font font_i = new Font("SansSerif", Font.ITALIC, FONTSIZE);
    Font font_b = new Font("SansSerif", Font.BOLD, FONTSIZE);

    Vector texte = new Vector(1024, 1024);// text for the dialog field
    Vector texte_kurs = new Vector(1024, 1024);// course for block table
    Vector texte_seite = new Vector(1024, 1024);// page heading
    Vector texte_titel = new Vector(1024, 1024);// additional information

    Schreibblock OwnerOwner;

    public Druck(Schreibblock OwnerOwner, PageFormat format, String kurs,
                 String seite, String titel, String text) {
        this.format = format;
        this.kurs = kurs;
        this.seite = seite;
        this.titel = titel;
        this.text = text;
        this.OwnerOwner = OwnerOwner;
    }

    public Book printBook(Book book) {
        Page page;
        String seitentitel;
        int i;
        int seiten = 0;
        int seitenGesamt = 0;

        // Built with the short constructor, this Page is never appended; it supplies max, the
        // width in points a line may take, and the lines per page.
        page = new Page(this, format);
        texte = page.formatText(OwnerOwner.getGraphics(), text, page.max, font);
        texte_kurs = page.formatText(OwnerOwner.getGraphics(), kurs, page.max,
                font_b);

        seitentitel = seite;
        texte_seite = page.formatText(OwnerOwner.getGraphics(), seitentitel,
                page.max, font);

        // The title gets 50 points less width, leaving room for the page number, which Page draws
        // at the height of the last title line.
        texte_titel = page.formatText(OwnerOwner.getGraphics(), titel,
                page.max - 50, font_i);

        int zeilen = texte.size();
        zeilenProSeite = page.getZeilenProSeite();

        // Subtract headlines from the available lines
        zeilenProSeite = zeilenProSeite - (texte_kurs.size() - 1);
        zeilenProSeite = zeilenProSeite - (texte_seite.size() - 1);
        zeilenProSeite = zeilenProSeite - (texte_titel.size() - 1);

        int j = 0;

        // This counts the pages beyond the first. With 100 body lines and 40 per page, 100 becomes
        // 60 and then 20, giving seitenGesamt 2 and three pages in all; exactly 40 lines gives 0
        // and one page.
        while (zeilen > zeilenProSeite) {
            zeilen = zeilen - zeilenProSeite;
            seitenGesamt++;
        }

        // Appends pages 0 to seitenGesamt-1, and the append after the loop adds the last page, so
        // the book holds seitenGesamt+1 pages, the total that Page prints.
        for (i = 0; i < seitenGesamt; i++) {
            book.append(new Page(this, format, texte_kurs, texte_seite,
                    texte_titel, texte, seiten, seitenGesamt, zeilenProSeite),
                    format);
            seiten++;
        }

        book.append(new Page(this, format, texte_kurs, texte_seite,
                texte_titel, texte, seiten, seitenGesamt, zeilenProSeite),
                format);

        return book;
    }
}
