/*
 * Runs a print job for the given texts. It lets the user adjust the page format, builds the pages
 * with Druck for that format, and prints only after the user confirms the print dialog.
 */
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

public class Drucken {
    Schreibblock Owner;
    String seite;
    String titel; // additional information
    String text; // text for the dialog field
    String kurs; // course for block table
    String auftrag; // name of the print job

    public Drucken(Schreibblock Owner, String auftrag, String kurs,
                   String seite, String titel, String text) {
        this.Owner = Owner;
        this.auftrag = auftrag;
        this.kurs = kurs;
        this.seite = seite;
        this.titel = titel;
        this.text = text;
    }

    public void drucken() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setJobName(auftrag);

        PageFormat format = printJob.defaultPage();

        // If the dialog is cancelled, pageDialog returns the format passed in, so the default page
        // stays.
        format = printJob.pageDialog(format);

        Book book = new Book();

        book = printBook(book, format);
        printJob.setPageable(book);

        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates to a new Druck, which appends the pages to the given book.
     */
    public Book printBook(Book book, PageFormat format) {
        Druck druck = new Druck(Owner, format, kurs, seite, titel, text);
        book = druck.printBook(book);

        return book;
    }
}
