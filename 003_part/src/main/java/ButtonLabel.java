/*
 * A text-only clickable label drawn on an AWT panel. The mouse listeners switch the cursor to a
 * hand while the pointer moves over it and back to the default on exit. A click runs, by
 * reflection, the public no-argument method of the owning Schreibblock that is named in befehl.
 * Repaints go through update, which draws into an off-screen image first.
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

public class ButtonLabel extends Panel {
    Schreibblock Owner;
    boolean over = false;
    /**
     * Must name a public method of Schreibblock that takes no arguments, or a click only prints an
     * error line.
     */
    String befehl;
    String text;
    Color farbe = Color.black;

    Graphics bufferG;
    Image buffer;

    public ButtonLabel(Schreibblock Owner, String text, String befehl) {
        this.Owner = Owner;
        this.text = text;
        this.befehl = befehl;
        SymMouse aSymMouse = new SymMouse();
        this.addMouseListener(aSymMouse);
        SymMouseMotion aSymMouseMotion = new SymMouseMotion();
        this.addMouseMotionListener(aSymMouseMotion);
    }

    /**
     * This replaces Panel.setForeground without calling it, so only draw uses the new color, and
     * getForeground, read in update, still returns the panel's own foreground.
     */
    public void setForeground(Color farbe) {
        this.farbe = farbe;
    }

    public void paint(Graphics g) {
        draw(g);
    }

    public void draw(Graphics g) {
        g.setColor(farbe);
        // The text is drawn with its baseline 15 pixels below the top and 5 pixels in from the
        // left, whatever the panel size.
        g.drawString(text, 5, 15);
    }

    class SymMouse extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {
            Object object = event.getSource();
            if (object == ButtonLabel.this) {
                ButtonLabel_MouseClicked(event);
            }
        }

        public void mouseExited(MouseEvent event) {
            Object object = event.getSource();
            if (object == ButtonLabel.this) {
                ButtonLabel_MouseExited(event);
            }
        }
    }

    void ButtonLabel_MouseExited(MouseEvent event) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        over = false;
        this.repaint();
    }

    class SymMouseMotion extends MouseMotionAdapter {
        public void mouseMoved(MouseEvent event) {
            Object object = event.getSource();

            if (object == ButtonLabel.this) {
                ButtonLabel_MouseMoved(event);
            }
        }
    }

    void ButtonLabel_MouseMoved(MouseEvent event) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        over = true;
    }

    void ButtonLabel_MouseClicked(MouseEvent event) {
        try {
            // Ermittlung des Befehls
            Class klasse = Schreibblock.class;
            Class argTypes[] = new Class[] {};
            // getMethod searches public methods only, inherited ones included, and the empty
            // argTypes array selects the overload with no parameters.
            Method methode = klasse.getMethod(befehl,
                    argTypes);
            // Aufruf der gewählten Methode
            Object[] input = new Object[] {};
            // The method runs on the Owner instance; an exception thrown inside it arrives wrapped
            // in InvocationTargetException and lands in the catch below.
            methode.invoke(Owner, input);
        } catch (Exception e) {
            // Every failure, from a wrong name to an error inside the command, ends here with the
            // same message and is not rethrown.
            System.out.println("Fehler in ButtonLabel");
        }
    }

    public synchronized void update(Graphics g) {
        Dimension d = size();
        // create the back buffer (for double-buffering)
        buffer = createImage(d.width, d.height);

        // A new back buffer is made on each update, so it always matches the current panel size.
        bufferG = buffer.getGraphics();
        if (bufferG != null) {
            // draw to back buffer
            // we clear the background here
            Color Ctmp = getForeground();
            bufferG.setColor(getBackground());
            bufferG.fillRect(0, 0, d.width, d.height);
            bufferG.setColor(Ctmp);
            // paint draws into the buffer, and the drawImage that follows copies the finished
            // picture to the screen in one step.
            paint(bufferG);
            // and flip it onto the screen
            g.drawImage(buffer, 0, 0, null);
        }
    }
}
