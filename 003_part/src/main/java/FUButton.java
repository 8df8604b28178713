/*
 * An image button for the Schreibblock owner that shows one image normally and a second one, with
 * a hand cursor, while the pointer moves over it. A click first interrupts the owner's running
 * message thread. It then calls, by reflection, the owner's public no-argument method named in
 * befehl. Repaints go through update, which draws via an off-screen image.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.reflect.Method;

public class FUButton extends Panel {
    Schreibblock Owner;
    Image bildUp;
    Image bildDown;
    /**
     * True from the first mouse move over the button until the pointer leaves; while it is set,
     * draw picks bildDown.
     */
    boolean over = false;

    Graphics bufferG;
    Image buffer;

    String befehl;
    int x, y;

    public FUButton(final Schreibblock Owner, String befehl, String URLup,
                    String URLdown) {
        this.Owner = Owner;
        this.befehl = befehl;
        // Both images are loaded from paths relative to the owner's code base.
        bildUp = Owner.getImage(Owner.getCodeBase(), URLup);
        bildDown = Owner.getImage(Owner.getCodeBase(), URLdown);
        SymMouse aSymMouse = new SymMouse();
        this.addMouseListener(aSymMouse);
        SymMouseMotion aSymMouseMotion = new SymMouseMotion();
        this.addMouseMotionListener(aSymMouseMotion);
    }

    public void paint(Graphics g) {
        draw(g);
    }

    public void draw(Graphics g) {
        if (over == true) {
            g.drawImage(bildDown, 0, 0, this);
        } else {
            g.drawImage(bildUp, 0, 0, this);
        }
    }

    public synchronized void update(Graphics g) {
        Dimension d = this.size();
        // create the back buffer (for double-buffering)
        buffer = this.createImage(d.width, 100);

        bufferG = buffer.getGraphics();

        // draw to back buffer
        // we clear the background here
        Color Ctmp = this.getForeground();
        bufferG.setColor(this.getBackground());
        // The width follows the panel, but the height is always 100 pixels, whatever the panel's
        // own height, matching the buffer created above.
        bufferG.fillRect(0, 0, d.width, 100);
        bufferG.setColor(Ctmp);
        paint(bufferG);
        // and flip it onto the screen
        g.drawImage(buffer, 0, 0, null);
    }

    class SymMouse extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {
            Object object = event.getSource();
            if (object == FUButton.this) {
                FUButton_MouseClicked(event);
            }
        }

        public void mouseExited(MouseEvent event) {
            Object object = event.getSource();
            if (object == FUButton.this) {
                FUButton_MouseExited(event);
            }
        }
    }

    void FUButton_MouseExited(MouseEvent event) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        over = false;
        this.repaint();
    }

    class SymMouseMotion extends MouseMotionAdapter {
        public void mouseMoved(MouseEvent event) {
            Object object = event.getSource();
            if (object == FUButton.this) {
                FUButton_MouseMoved(event);
            }
        }
    }

    void FUButton_MouseMoved(MouseEvent event) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        over = true;
        // Repainting on each move makes bildDown appear as soon as the pointer enters.
        this.repaint();
    }

    void FUButton_MouseClicked(MouseEvent event) {
        try {
            // Any running message is ended before the command runs, so that it does not empty
            // the panel later. If meldung is null, the catch only prints "Fehler".
            Owner.meldung.interrupt();
        } catch (NullPointerException e) {
            System.out.println("Fehler");
        }
        try {
            // Ermittlung des Befehls
            Class klasse = Schreibblock.class;
            Class argTypes[] = new Class[] {};
            // Looks up a public method of Schreibblock with no parameters; a wrong name throws
            // NoSuchMethodException and only prints the message below.
            Method methode = klasse.getMethod(befehl,
                    argTypes);
            // Aufruf der gewählten Methode
            Object[] input = new Object[] {};
            // An exception thrown by the command itself also ends in the catch below, wrapped in
            // InvocationTargetException.
            methode.invoke(Owner, input);
        } catch (Exception e) {
            System.out.println("Fehler in FUButton");
        }
    }
}
