/*
 * A text entry panel that shows an image as its backdrop with a scrollable text area on top. The
 * image is loaded relative to the owner's code base. The panel has a fixed 360 by 191 size and no
 * layout manager, and setText and getText pass straight through to the text area.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextArea;

public class EingabeFeld extends Panel {
    Schreibblock Owner;
    TextArea feld;
    String URL;
    Image bild;

    Color hintergrund;

    Graphics bufferG;
    Image buffer;

    Font font = new Font("SansSerif", Font.PLAIN, 12);

    public EingabeFeld(final Schreibblock Owner, String URL,
                       Color hintergrund) {
        this.Owner = Owner;
        this.URL = URL;
        this.hintergrund = hintergrund;
        bild = Owner.getImage(Owner.getCodeBase(), URL);
        // With a null layout, only the setBounds call below places the text area: 35 pixels in
        // from the top left, 290 by 130.
        setLayout(null);
        setSize(360, 191);
        feld = new TextArea("", 5, 5, TextArea.SCROLLBARS_VERTICAL_ONLY);

        feld.setBackground(hintergrund);
        feld.setBounds(35, 35, 290, 130);
        feld.setFont(font);
        add(feld);
    }

    public void paint(Graphics g) {
        // Passing this as observer lets the panel repaint while the image is still loading.
        g.drawImage(bild, 0, 0, this);

    }

    public void setText(String text) {
        feld.setText(text);
    }

    public String getText() {
        return feld.getText();
    }

    public synchronized void update(Graphics g) {
        Dimension d = this.size();
        // create the back buffer (for double-buffering)
        buffer = this.createImage(d.width, d.height);

        bufferG = buffer.getGraphics();
        if (bufferG != null) {
            // draw to back buffer
            // we clear the background here
            Color Ctmp = this.getForeground();
            bufferG.setColor(this.getBackground());
            bufferG.fillRect(0, 0, d.width, d.height);
            bufferG.setColor(Ctmp);
            paint(bufferG);
            // and flip it onto the screen
            g.drawImage(buffer, 0, 0, null);
        }
    }
}
