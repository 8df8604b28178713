/**
 * Shows panelMeldung1 for index 1 or panelMeldung3 for index 3. After time milliseconds (5000 by
 * default) it empties panelMeldung.
 */
public class Meldung extends Thread {
    Schreibblock Owner;
    int time = 5000;

    int index;

    public Meldung(final Schreibblock Owner, int index) {
        this.Owner = Owner;
        this.index = index;
    }

    public void run() {
        if (index == 1) {
            Owner.panelMeldung.removeAll();
            Owner.panelMeldung.add(Owner.panelMeldung1);
            Owner.panelMeldung.validate();
        } else if (index == 3) {
            Owner.panelMeldung.removeAll();
            Owner.panelMeldung.add(Owner.panelMeldung3);
            Owner.panelMeldung.validate();
        }
        // An interrupt (a click on a button) ends the message at once and leaves the panel to
        // the button's command.
        try {
            this.sleep(time);
        } catch (InterruptedException e) {
            return;
        }
        Owner.panelMeldung.removeAll();
        Owner.panelMeldung.validate();
    }
}
